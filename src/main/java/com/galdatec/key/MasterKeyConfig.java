/*
 * Holds compile-time constants: a client id, a public key string, an RSA cipher transformation, a
 * key size, and retry and timeout limits. All of them are static, so INSTANCE carries no state.
 */
package com.galdatec.key;

import androidx.annotation.NonNull;

public final class MasterKeyConfig {

    @NonNull
    public static final MasterKeyConfig INSTANCE = new MasterKeyConfig();

    @NonNull
    public final static String clientId = "YOUR_CLIENT_ID";

    @NonNull
    public final static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhDqiu55MW5LuONvvmlPZs8kQVh9lhV9PSlS4PwLjbLopoi1dFLIu/INob19hcnfwe2OBowJkRIo2YF7D/Ze4bDchIPCihUKyKUpaUvt47mai3/HCOVrVq/i2LyrPhj4qR5buOwOL7R+i0UJ7PDSGAmz4/azP0Nw4pPWygjueshbpaZezdHuCi+kRLH70jyZ2UcROII9BHeyUttSU+PNrUGwJjlCopIRqSCTC10i70ZwBI8CaymD9RTS+IdmLkMI+BR2K3l2vYYH/dye75ny7dHdfndJW02ZfrxCREMq1WGkI894vRS0+Y2C6JoP3ZmT8DxN//QvAUs+EBF2IMGnzpQIDAQAB";

    /**
     * Transformation string in the form javax.crypto.Cipher.getInstance takes: RSA in ECB mode
     * with PKCS#1 v1.5 padding.
     */
    @NonNull
    public final static String transformation = "RSA/ECB/PKCS1Padding";

    public final static int rsaKeySize = 2048;

    public final static int ivSize = 12;

    public final static int retryCount = 10;

    /**
     * 40000 milliseconds is 40 seconds.
     */
    public final static int timeoutMillis = 40000;

}
