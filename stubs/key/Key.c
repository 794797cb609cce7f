/*
 * Stand-in for the native library "Key" that PaymentKey loads: it holds no payment key,
 * so every getter returns an empty string.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

#define KEY_GETTER(name) \
    JNIEXPORT jstring JNICALL Java_com_valrabex_mvp_payment_PaymentKey_##name(JNIEnv *env, jobject self) { \
        return empty(env); \
    }

KEY_GETTER(getAliPartnerId)
KEY_GETTER(getAliPublicKey)
KEY_GETTER(getAliPrivateKey)
KEY_GETTER(getAliSellerId)
KEY_GETTER(getWXAPP_1Id)
KEY_GETTER(getWXAPI_1Key)
KEY_GETTER(getWXMCH_1ID)
