/*
 * Stand-in for the outside Decoder.BASE64Decoder (a copy of sun.misc's Base64 classes that no registry
 * serves): only the member the app calls, handing on to java.util.Base64.
 */
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    public byte[] decodeBuffer(String data) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
