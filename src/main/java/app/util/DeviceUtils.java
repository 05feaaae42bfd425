/*
 * Provides device helpers: clipboard copy, opening a URL and a stable device code. getDeviceId
 * returns the code cached in the "device_identity" preferences when it still matches
 * DEVICE_ID_PATTERN; otherwise it hashes a hardware fingerprint, or a random UUID if that
 * fingerprint is blank, into 80 bits, writes them as 16 base32 characters grouped 5-5-6 and stores
 * the result, so later calls read it back unchanged.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.UUID;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class DeviceUtils {

    /**
     * Accepts digits and uppercase letters without I, L, O and U, the same 32 characters
     * getDeviceId writes, in groups of 5, 5 and 6.
     */
    public static final Regex DEVICE_ID_PATTERN = new Regex("^[0-9A-HJKMNP-TV-Z]{5}-[0-9A-HJKMNP-TV-Z]{5}-[0-9A-HJKMNP-TV-Z]{6}$");

    public static final void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboardManager;
        text.getClass();
        Object systemService = context.getSystemService("clipboard");
        // Any other service result, including null, makes the copy a silent no-op.
        if (systemService instanceof ClipboardManager) {
            clipboardManager = (ClipboardManager) systemService;
        } else {
            clipboardManager = null;
        }
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static final String getDeviceId(Context context) {
        try {
            String androidId;
            String seed;
            context.getClass();
            SharedPreferences sharedPreferences = context.getSharedPreferences("device_identity", 0);
            String string = sharedPreferences.getString("device_uuid", null);
            // A missing, blank or malformed stored value is regenerated; a valid one is returned
            // as is.
            if (string == null || StringsKt.isBlank(string) || !DEVICE_ID_PATTERN.matches(string)) {
                try {
                    androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    if (androidId == null) {
                        androidId = "";
                    }
                } catch (Exception unused) {
                    androidId = "";
                }
                StringBuilder sb = new StringBuilder();
                sb.append(androidId);
                sb.append(Build.BOARD);
                sb.append(Build.BRAND);
                sb.append(Build.DEVICE);
                sb.append(Build.HARDWARE);
                sb.append(Build.MANUFACTURER);
                sb.append(Build.MODEL);
                sb.append(Build.PRODUCT);
                try {
                    // Build.getSerial needs a permission; without it the SecurityException is
                    // swallowed and the serial adds nothing to the fingerprint.
                    if (Build.VERSION.SDK_INT >= 26) {
                        String serial = Build.getSerial();
                        if (serial == null) {
                            serial = "";
                        }
                        sb.append(serial);
                    }
                } catch (SecurityException unused) {
                }
                String[] abis = Build.SUPPORTED_ABIS;
                abis.getClass();
                sb.append(ArraysKt.joinToString(abis, ", ", "", "", -1, "...", null));
                String fingerprint = sb.toString();
                if (StringsKt.isBlank(fingerprint)) {
                    UUID randomUUID = UUID.randomUUID();
                    randomUUID.getClass();
                    seed = randomUUID.toString();
                } else {
                    MessageDigest instance = MessageDigest.getInstance("SHA-256");
                    byte[] bytes = fingerprint.getBytes(Charsets.UTF_8);
                    bytes.getClass();
                    byte[] digest = instance.digest(bytes);
                    digest.getClass();
                    // nameUUIDFromBytes turns the digest into a name-based UUID, so the same
                    // fingerprint always gives the same seed.
                    seed = UUID.nameUUIDFromBytes(digest).toString();
                }
                MessageDigest seedDigest = MessageDigest.getInstance("SHA-256");
                byte[] seedBytes = seed.getBytes(Charsets.UTF_8);
                seedBytes.getClass();
                byte[] hashed = seedDigest.digest(seedBytes);
                hashed.getClass();
                // Keeping 10 bytes gives 80 bits, exactly 16 groups of 5, so no bits are left
                // over.
                byte[] head = Arrays.copyOf(hashed, 10);
                // Encodes the 80 bits as 16 base32 characters, 5 bits each.
                StringBuilder encoded = new StringBuilder(16);
                int length = head.length;
                int bitCount = 0;
                int buffer = 0;
                for (int index = 0; index < length; index++) {
                    // buffer is never trimmed, so old bits overflow out of the int, but each read
                    // uses only the lowest 12 bits. With a first byte 0xFF, 8 bits leave 3 after
                    // reading index (255 >> 3) & 31 = 31, which is 'Z'.
                    buffer = (buffer << 8) | (head[index] & 255);
                    int remaining = bitCount + 8;
                    while (remaining >= 5) {
                        remaining -= 5;
                        encoded.append("0123456789ABCDEFGHJKMNPQRSTVWXYZ".charAt((buffer >> remaining) & 31));
                    }
                    bitCount = remaining;
                }
                String code = encoded.toString();
                StringBuilder formatted = new StringBuilder(18);
                formatted.append(code.substring(0, 5));
                formatted.append('-');
                formatted.append(code.substring(5, 10));
                formatted.append('-');
                formatted.append(code.substring(10, 16));
                string = formatted.toString();
                // commit writes synchronously before returning; the new code is returned whatever
                // commit reports.
                sharedPreferences.edit().putString("device_uuid", string).commit();
            }
            return string;
        } catch (Throwable e) {
            // MessageDigest.getInstance declares the checked NoSuchAlgorithmException; rethrow
            // lets it and any other failure propagate unchanged without a throws clause.
            throw rethrow(e);
        }
    }

    public static final boolean openUrl(Activity activity, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } catch (Exception unused) {
            // Any failure, such as no activity handling the intent or a null url, yields false
            // instead of an exception.
            return false;
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
