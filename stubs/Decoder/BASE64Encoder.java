/*
 * Stand-in for the outside Decoder.BASE64Encoder (a copy of sun.misc's Base64 classes that no registry
 * serves): only the member the app calls, handing on to java.util.Base64.
 */
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
