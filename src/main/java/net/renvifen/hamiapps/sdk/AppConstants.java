/*
 * Gathers the fixed values the SDK uses to reach the separate AM package: component class names
 * built by prefixing AM_PACKAGE_NAME, intent actions, extra keys for requests and replies, the SDK
 * version code sent with requests, and a download base URL. ForwardingActivity and the dialog
 * listeners read these when building explicit intents and broadcasts. The only runtime state is
 * dsaPublicKey, filled once by the static initializer when the class is first loaded. The boolean
 * flags at the end gate logging across the SDK: VERBOSE_LOGGING feeds LOGGING_ENABLED, which feeds
 * STRICT_MODE, which feeds PROFILING_ENABLED, so changing the first switches all four.
 */
package net.renvifen.hamiapps.sdk;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import net.renvifen.hamiapps.sdk.util.DeviceUtility;
import net.renvifen.hamiapps.sdk.util.SdkLog;

/**
 * Defines the constants used by this SDK.
 * <p/>
 * These constants include values such as special package names and logging flags.
 */
public class AppConstants {
    /**
     * The tag for logging.
     */
    public static final String TAG = "Constants";

    /**
     * The key for the product name.
     */
    public static final String PRODUCT_KEY = "PRODUCT";

    /**
     * The version of the SDK.
     */
    public static final int SDK_VERSION_CODE = 6;

    /**
     * The package name of the AM software.
     */
    public static final String AM_PACKAGE_NAME = "net.renvifen.hamiapps.am";

    /**
     * The class name of the license activity of the AM software.
     */
    public static final String LICENSE_ACTIVITY_CLASS = AM_PACKAGE_NAME + ".license.LicenseActivity";

    /**
     * The class name of the update activity of the AM software.
     */
    public static final String UPDATE_ACTIVITY_CLASS = AM_PACKAGE_NAME + ".update.UpdateAMActivity";

    /**
     * The class name of the store activity of the AM software.
     */
    public static final String STORE_ACTIVITY_CLASS = AM_PACKAGE_NAME + ".store.StoreActivity";

    /**
     * The class name of the store service of the AM software.
     */
    public static final String STORE_SERVICE_CLASS = AM_PACKAGE_NAME + ".store.StoreService";

    /**
     * The class name of the login activity of the AM software.
     */
    public static final String LOGIN_ACTIVITY_CLASS = AM_PACKAGE_NAME + ".user.LoginActivity";

    /**
     * The class name of the usage receiver of the AM software.
     */
    public static final String USAGE_RECEIVER_CLASS = AM_PACKAGE_NAME + ".usage.UsageReceiver";

    /**
     * The action for checking license.
     */
    public static final String ACTION_CHECK_LICENSE = AM_PACKAGE_NAME + ".action.CHECK_LICENSE";

    /**
     * The action for updating AM.
     */
    public static final String ACTION_UPDATE_AM = AM_PACKAGE_NAME + ".action.UPDATE_AM";

    /**
     * The action for feeding back application launch.
     */
    public static final String ACTION_APP_LAUNCH = AM_PACKAGE_NAME + ".action.APP_LAUNCH";

    /**
     * The action for login.
     */
    public static final String ACTION_LOGIN = AM_PACKAGE_NAME + ".action.LOGIN";

    /**
     * The action for in-app purchase.
     */
    public static final String ACTION_IN_APP_PURCHASE = AM_PACKAGE_NAME + ".action.IN_APP_PURCHASE";

    /**
     * The parameter for passing package name.
     */
    public static final String EXTRA_PACKAGE_NAME = "PACKAGE_NAME";

    /**
     * The parameter for passing SDK version.
     */
    public static final String EXTRA_SDK_VERSION = "SDK_VERSION";

    /**
     * The parameter for passing license type.
     */
    public static final String EXTRA_LICENSE_TYPE = "LICENSE_TYPE";

    /**
     * The parameter for passing license data.
     */
    public static final String EXTRA_LICENSE_DATA = "LICENSE_DATA";

    /**
     *The parameter for passing license signature.
     */
    public static final String EXTRA_LICENSE_SIGNATURE = "LICENSE_SIGNATURE";

    /**
     * The parameter for passing IMEI.
     */
    public static final String EXTRA_IMEI = "IMEI";

    /**
     *The parameter for passing product identifier.
     */
    public static final String EXTRA_PRODUCT_IDENTIFIER = "PRODUCT_IDENTIFIER";

    /**
     *The parameter for passing the quantity for buying.
     */
    public static final String EXTRA_QUANTITY = "QUANTITY";

    /**
     *The parameter for passing version code.
     */
    public static final String EXTRA_VERSION_CODE = "VERSION_CODE";

    /**
     *The result item for passing product identifiers.
     */
    public static final String EXTRA_PRODUCT_IDENTIFIERS = "PRODUCT_IDENTIFIERS";

    /**
     *The result item for passing transaction identifier.
     */
    public static final String EXTRA_TRANSACTION_IDENTIFIER = "TRANSACTION_IDENTIFIER";

    /**
     *The result item for passing receipt.
     */
    public static final String EXTRA_RECEIPT = "RECEIPT";

    /**
     *The result item for passing date.
     */
    public static final String EXTRA_DATE = "DATE";

    /**
     *The result item for passing refund due date.
     */
    public static final String EXTRA_REFUND_DUE_DATE = "REFUND_DUE_DATE";

    /**
     * The base URL for downloading the AM.
     */
    public static final String MALL_GET_HAM_URL = "http://mall.renvifen.net/buy/GetHam?";

    /**
     * The hex-encoded DSA public key.
     */
    private static final String DSA_KEY_HEX ="308201b83082012c06072a8648ce3804013082011f02818100fd7f53811d75122952df4a9c2eece4e7f611b7523cef4400c31e3f80b6512669455d402251fb593d8d58fabfc5f5ba30f6cb9b556cd7813b801d346ff26660b76b9950a5a49f9fe8047b1022c24fbba9d7feb7c61bf83b57e7c6a8a6150f04fb83f6d3c51ec3023554135a169132f675f3ae2b61d72aeff22203199dd14801c70215009760508f15230bccb292b982a2eb840bf0581cf502818100f7e1a085d69b3ddecbbcab5c36b857b97994afbbfa3aea82f9574c0b3d0782675159578ebad4594fe67107108180b449167123e84c281613b7cf09328cc8a6e13c167a8b547c8d28e0a3ae1e2bb3a675916ea37f0bfa213562f1fb627a01243bcca4f1bea8519089a883dfe15ae59f06928b665e807b552564014c3bfecf492a03818500028181009c4525a127a3e835f32efa8602703761fea62810f64f142002bdf912e66b2ef552ff8b224429bf88feb0766915ec088757a9f481f51cf8e922fe9f809bf73d28ce1915a43d32318ceacb98d8f85105175ef82a2af0223761fc3ea3eb1669dd88f80f36ef1686fd8f1116880cf96aee57723b7c0705561135585de134c4e48f08";

    /**
     * The hex-encoded certificate.
     */
    public static final String CERTIFICATE_HEX = "308205a830820390a00302010202044b95f6e2300d06092a864886f70d0101050500308194310b3009060355040613025457310f300d0603550408130654616977616e310f300d0603550407130654616970656931233021060355040a131a4368756e676877612054656c65636f6d20436f2e2c204c74642e31273025060355040b131e54656c65636f6d6d756e69636174696f6e204c61626f7261746f72696573311530130603550403130c5473756e676c696e204873753020170d3130303330393037323130365a180f32303932303432373037323130365a308194310b3009060355040613025457310f300d0603550408130654616977616e310f300d0603550407130654616970656931233021060355040a131a4368756e676877612054656c65636f6d20436f2e2c204c74642e31273025060355040b131e54656c65636f6d6d756e69636174696f6e204c61626f7261746f72696573311530130603550403130c5473756e676c696e2048737530820222300d06092a864886f70d01010105000382020f003082020a0282020100bbd0aea9dbb2c813bca3770a8279c03c7128ebff1636d84dfa74fa689c8af35e08cbe8b74919b6728a70102de3f8a270068a23d34d6b800a5abbf76a4e4c35092f6c161c8f9389061f6ca6ee9b009c7f7d3d7f6935808e3dc4c9f5cbf4d315a557729f28a789e14d6b33e4a86d7f7c691ba323d0b7d2526fa7545bfa65ec5063bfd362cb21f83998ca318d38957cff42ff1f1a4a3fb10089fec75de26f31c3f5323c064f279869966dbeb3e81fff01d30ee6ee58a5685bf6c10789f766d95ce5fe6cea72ab173c31ff57170039d6bdee485688d259c2cf6079943ed35e57e2301527965503245af465f2f2f3885c5842d20b46619d80c802a1c64a85a1726273e422bee593a58302ed606ea0fdb82d60840241595e0215306dbd37dee2a875b13fd4d8a7d9cd969896e6d85a045da64d9684bc4363a81317a2c38fe00216f11d758b0ac7c3dbf37d08ad0ba933e5471b1818c6fbc2740570b63d32c47e5702942bf8eddafe4ca3bc2256762aa4af9bd89e8293c519fc6ddec054e05121f2aab7eb03e1bfe60e4e7e25d2d9406dfe5505eb918b257cc4efeed74a8be6b00f37fb0a1e58bbd64866be85614a5b602871c02e61f8c10bfe8b05b8274b102e94f7ffdb7558966666fe727eaecf0d1ae4995d911e0c9f5ec62dcbd8b93ab7966a60917580cb18e9a24d50e64ce5e2e4c7f708d7e2a7c065a4e0515dd9e60c2043fcb70203010001300d06092a864886f70d010105050003820201009ef9a3f9a1fe45225075c08e4f1b237657f900b7a9a17daa91174935bcd1fe4230441a5731d484196e9a778e7e1f3a0561d648bf73c1ae009ed1e025ecca0d2f5c1cfbeaf08c35341f65d6e33e69d376bcb5c3bf0e5bd6ebaec9cb150eec72e67d118ab7612d43fbfd87df085b7773883efe55fbf659d39f3fe7c08f6af4a9aac9a93e43fdbcc021cb43f8d8716ced48ae8212ec53f96a064c0c5ea7b4ec7d38e9f4044bfec7f482814d5779afb93346ef009f66b1a14f7b6d1871b3943cea86fe1c20ececd48289063f75ea04e552fe5d479a945d616f54499f968a07c2c9df6a0e5783a462306b1a5a032689a44d1e9a0175bf74e7062fb941e19e4be9e283cbea1d4ea8746ae9b4901b9a6858b94f0272e74883165532ca7f35d1bfbec5ea49cc18235187bc0299932a007bba80b592e9a5fb36f3416a13f5be92ca76385ae7f97e5822aa4628e14e4fb5c9586d7437998269d6f0450d453d913b20ae09547f1467543cf582a4038294392651b83a74af1e284795c36aaa0d3187ee6250fdef53dd9a0b3e1cf5330d506eb95c63eda79f3ef8c4795eb4a0d89aba1f70322d62bb4ae8a98feb81dcfe86db826210eb0b941c50cbb7e3ba76c42cd79020fbf3ae1f03fabfef56f79e987a21b6daf1fc852dde1e8fb5dc43932b1554d0ee31c72b728974e026e5f06854b1a4b83472dc00fa3264307c44ba1d0e01e6fa92c5a8";

    /**
     * Holds the DSA public key decoded from DSA_KEY_HEX. It stays null when the static initializer
     * below fails, so any code that reads it has to handle null. It is neither final nor private,
     * so it is not fixed after class loading.
     */
    public static PublicKey dsaPublicKey = null;

    static {
        // Every exception from decoding or key building is caught here, so loading AppConstants
        // does not fail because of a bad key. The price is a null key, with only the log line
        // below as a trace.
        try {
            // Turns the hex text into bytes with DeviceUtility.hexStringToByteArray2 and wraps
            // them as an X.509 SubjectPublicKeyInfo encoding. It then asks the platform's DSA
            // KeyFactory to build the key. That encoding carries the algorithm identifier and its
            // parameters as well as the key value, so the hex must hold the whole structure, not
            // just the bare key.
            dsaPublicKey = KeyFactory.getInstance("DSA").generatePublic(
                    new X509EncodedKeySpec(DeviceUtility.hexStringToByteArray2(DSA_KEY_HEX)));
        } catch (Exception e) {
            // ERROR_LOGGING_ENABLED is declared further down. The qualified name
            // AppConstants.ERROR_LOGGING_ENABLED lets a static initializer refer to a field
            // declared later. Because the field is a constant set from a literal, it already reads
            // true here, whatever the order of declarations.
            if (AppConstants.ERROR_LOGGING_ENABLED) {
                // Only the exception's toString is logged, which gives its class and message but
                // no stack trace. If SdkLog itself threw here, the exception would leave the
                // static initializer, and AppConstants would fail to load.
                SdkLog.logError(TAG, e.toString());
            }
        }
    }

    /**
     * Specifies whether to enable the SDK's verbose logging.
     */
    public static final boolean VERBOSE_LOGGING = false;

    /**
     * Specifies whether to enable the SDK's logging flag.
     */
    public static final boolean LOGGING_ENABLED = VERBOSE_LOGGING;

    /**
     * Specifies whether to enable the StrictMode.
     */
    public static final boolean STRICT_MODE = LOGGING_ENABLED;

    /**
     * Specifies whether to enable the profiling.
     */
    public static final boolean PROFILING_ENABLED = STRICT_MODE;

    /**
     * Specifies whether to enable the error logging.
     */
    public static final boolean ERROR_LOGGING_ENABLED = true;
}
