import com.braridor.jspcsc.SmartcardApplet;
import com.braridor.smartcard.Smartcard;

import javax.smartcardio.CardTerminal;

/** A page script's part: sends each argument as a hex APDU to every card present. */
public class Example {
    /**
     * Each present card gets its own connection and is disconnected without reset, so the card
     * keeps its state after the loop.
     */
    public static void main(String[] args) throws Exception {
        for (CardTerminal terminal : SmartcardApplet.terminals().list(SmartcardApplet.CARD_PRESENT)) {
            Smartcard card = SmartcardApplet.getISO24727Smartcard(terminal);
            System.out.println(card.getIFDName());
            for (String apdu : args) {
                System.out.println(apdu + " -> " + card.transmith(apdu));
            }
            card.disconnect(false);
        }
    }
}
