package com.seltezo.jnj.utils;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 *
 * This Util class is used to Encrypt and Decrypt strings with Triple DES.
 *
 */
public class MCryptoUtil {

    private static MCryptoUtil cryptoUtil;
    private Cipher dcipher;
    private Cipher ecipher;
    private String algorithm = "DESede";
    private String transformation = "DESede/CBC/PKCS5Padding";
    private IvParameterSpec iv;
    private SecretKey key;
    private String keyPhrase = "REPLACE_WITH_24BYTE_KEY_";
    private String iValue = "IV_8BYTE";

    private MCryptoUtil() {
        try {

            /**Parse secret key and IV param specifications from the input byte arrays.*/
            DESedeKeySpec keySpec = new DESedeKeySpec(keyPhrase.getBytes());

            /**From the SecretKeyFactory instance, the DESede secret key object is generated.*/
            key = SecretKeyFactory.getInstance(algorithm)
                    .generateSecret(keySpec);
            iv = new IvParameterSpec(iValue.getBytes());

            /**Cipher class provides the functionality of a cryptographic cipher for encryption and decryption. A Cipher object is obtained through the getInstance method with the transformation specified like algorithm/cipher mode/padding*/
            ecipher = Cipher.getInstance(transformation);
            dcipher = Cipher.getInstance(transformation);

            ecipher.init(Cipher.ENCRYPT_MODE, key, iv);
            dcipher.init(Cipher.DECRYPT_MODE, key, iv);

        } catch (NoSuchPaddingException e) {
        } catch (NoSuchAlgorithmException e) {
        } catch (InvalidKeyException e) {
        } catch (InvalidKeySpecException e) {
        } catch (InvalidAlgorithmParameterException e) {
        }
    }


    public static MCryptoUtil getInstance() {
        if (cryptoUtil == null)
            cryptoUtil = new MCryptoUtil();
        return cryptoUtil;
    }

    //Encrypt Method
    public String encrypt(String str) {
        try {
            byte[] utf8 = str.getBytes("UTF8");
            byte[] enc = ecipher.doFinal(utf8);
            return new BASE64Encoder().encode(enc);
        } catch (BadPaddingException e) {
        } catch (IllegalBlockSizeException e) {
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    //Decrypt Method
    public String decrypt(String str) {
        try {
            byte[] dec = new BASE64Decoder().decodeBuffer(str);
            byte[] utf8 = dcipher.doFinal(dec);
            return new String(utf8, "UTF8");
        } catch (BadPaddingException e) {
        } catch (IllegalBlockSizeException e) {
        } catch (UnsupportedEncodingException e) {
        } catch (IOException e) {
        }
        return null;
    }
}
