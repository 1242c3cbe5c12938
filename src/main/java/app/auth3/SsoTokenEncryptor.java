/*
 * Builds an encrypted token for a purchase mode. It joins the mode, the fallback service's id and
 * user name, and the current UTC time, encrypts that text with AES in CBC mode, and encodes the
 * bytes as URL-safe Base64. The key and IV are static and shared by every instance; only the
 * ServiceManager belongs to each instance. A new Cipher and date formatter are created on each
 * call.
 */
package app.auth3;

import android.util.Base64;

import com.evsanor.pressreader.android.core.Service;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.core.ServiceManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

public final class SsoTokenEncryptor {

    public static final byte[] keyBytes;

    public static final byte[] ivBytes;

    public final ServiceManager serviceManager;


    public enum PurchaseMode {

        /**
         * getValue supplies the first field of the token, so BUY and WEBVIEW appear exactly as
         * spelled here.
         */
        BUY("BUY"),

        WEBVIEW("WEBVIEW");


        private final String value;


        PurchaseMode(String str) {

            this.value = str;

        }


        public final String getValue() {

            return this.value;

        }

    }

    public SsoTokenEncryptor(ServiceManager serviceManager) {

        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");

        this.serviceManager = serviceManager;

    }

    // Encrypts "operation,serviceId,userName,utcTimestamp" with AES/CBC and returns it as URL-safe Base64.
    public final String createToken(PurchaseMode operation) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Intrinsics.checkNotNullParameter(operation, "operation");

        Service fallbackService = this.serviceManager.getFallbackService();

        // With no fallback service, both the id and the user name stay null. StringBuilder writes
        // each of them as the text null, so the token still has four comma-separated fields.
        Long serviceId = fallbackService != null ? Long.valueOf(fallbackService.id) : null;

        String userName = fallbackService != null ? fallbackService.userName : null;

        // The formatter is created on each call, because SimpleDateFormat is not thread-safe. The
        // pattern adds milliseconds and a literal Z after the time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String format = simpleDateFormat.format(new Date());

        StringBuilder sb = new StringBuilder();

        sb.append(operation.getValue());

        sb.append(',');

        sb.append(serviceId);

        sb.append(',');

        sb.append(userName);

        sb.append(',');

        sb.append(format);

        String plainText = sb.toString();

        byte[] key = keyBytes;

        Charset charset = Charsets.UTF_8;

        // The same UTF-8 charset turns the plain text into bytes here and turns the encoded bytes
        // back into a String at the end.
        byte[] bytes = plainText.getBytes(charset);

        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");

        byte[] iv = ivBytes;

        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");

        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // Mode 1 is Cipher.ENCRYPT_MODE. PKCS5 padding extends the input to a multiple of the
        // 16-byte AES block, so even empty text yields one block.
        instance.init(1, secretKeySpec, ivParameterSpec);

        byte[] doFinal = instance.doFinal(bytes);

        Intrinsics.checkNotNullExpressionValue(doFinal, "cipher.doFinal(input)");

        // Flags 11 combine URL_SAFE, NO_WRAP and NO_PADDING. The result has no line breaks and no
        // trailing equals signs, and it uses - and _ in place of + and /.
        byte[] encode = Base64.encode(doFinal, 11);

        Intrinsics.checkNotNullExpressionValue(encode, "encode(output, Base64.UR\u2026RAP or Base64.NO_PADDING)");

        return new String(encode, charset);

    }

    static {

        byte[] bytes = "REPLACE_WITH_32_BYTE_SECRET_KEY!".getBytes(Charsets.UTF_8);

        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");

        keyBytes = bytes;

        ivBytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    }

}
