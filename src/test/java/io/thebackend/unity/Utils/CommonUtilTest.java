/*
 * Checks CommonUtil.getAppHash, which returns either the Base64 SHA-1 digest of the first signing
 * certificate with a newline at the end or an error string, and checks getVersion.
 */
package io.thebackend.unity.Utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hashesTheFirstSigningCertificate() throws Exception {
        Signature first = new Signature("3082010a0282010100c0ffee");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {first, new Signature("0102")};
        // Only the first of the two certificates is hashed.
        String expected = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(first.toByteArray()));
        assertEquals(expected + "\n", CommonUtil.getAppHash(context));
        assertEquals("1.1.0", CommonUtil.getVersion());
    }

    @Test
    public void errorsForNoContextAndNoSignature() {
        assertEquals("ERROR:Context is NULL!", CommonUtil.getAppHash(null));
        // The application has no signatures here, since the package info set in the other test
        // does not carry over.
        assertEquals("ERROR:No signature found!", CommonUtil.getAppHash(context));
    }
}
