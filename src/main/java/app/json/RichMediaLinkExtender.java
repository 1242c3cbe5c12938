/*
 * One-method contract that turns a link, an extra string and a date into a new link, declaring
 * checked JCA key, algorithm, padding and block-size exceptions that every caller must handle.
 */
package app.json;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface RichMediaLinkExtender {
    String extendRichMediaLink(String link, String extra, Date date) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException;
}
