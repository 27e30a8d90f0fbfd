/*
 * Static helpers the host can query for the plugin version string and for a fingerprint of the
 * app's signing certificate.
 */
package io.thebackend.unity.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

public final class CommonUtil {

    public static String getVersion()
    {
        return "1.1.0";
    }

    /**
     * Returns the Base64 form of the SHA-1 digest of the app's signing certificate. Failures come
     * back as text starting with "ERROR:" instead of an exception, so callers must check for that
     * prefix.
     */
    public static String getAppHash(Context context)
    {
        if( context == null ) return "ERROR:Context is NULL!";

        try{
            Signature[] signArrays = context.getPackageManager().getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES).signatures;
            if( signArrays == null || signArrays.length == 0 ) return "ERROR:No signature found!";

            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // Only the first signature is hashed, so any further signers do not change the result.
            md.update(signArrays[0].toByteArray());
            byte[] mdBytes = md.digest();
            // Base64.DEFAULT ends the output with a line break, which callers comparing hashes may
            // need to trim.
            return Base64.encodeToString(mdBytes,Base64.DEFAULT);
        }
        catch (Exception e){
            return "ERROR:"+e.getMessage();
        }
    }
}
