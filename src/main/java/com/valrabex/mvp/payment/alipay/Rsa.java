/*
 * Signs a UTF-8 string with SHA1withRSA and returns the signature as Base64 text.
 */
package com.valrabex.mvp.payment.alipay;

import android.util.Base64;

import com.valrabex.mvp.utils.LogUtils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class Rsa {
    /** SHA1withRSA 签名（PKCS#8 私钥，Base64），私钥无效时返回空字符串 */
    public static String sign(String content, String privateKey) {
        try {
            // The key text is Base64 of a PKCS#8 DER private key.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, with no newline characters.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e(e);
            // Any failure, a bad key or a missing algorithm alike, is logged and turned into an
            // empty string, so callers must check for it.
            return "";
        }
    }
}
