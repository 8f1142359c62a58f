/*
 * Runs separate root checks and one signing-certificate comparison. The root checks look for known
 * su and daemon files with ls, ask the shell for su on the PATH, read Build.TAGS, and search
 * running processes, services, ps output and /proc command lines for daemonsu. The methods share
 * no state and can be called in any order. The two ActivityManager checks do not catch exceptions;
 * the other public checks catch them and report false.
 */
package sa.gov.dalvorix.tawasul.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.InputStreamReader

class RootDetection {

    fun isDeviceRooted(): Boolean {
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/system/etc/init.d/99SuperSUDaemon",
            "/dev/com.koushikdutta.superuser.daemon/",
            "/system/xbin/daemonsu",
            "/sbin/su",
            "/system/bin/su",
            "/system/bin/failsafe/su",
            "/system/xbin/su",
            "/system/xbin/busybox",
            "/system/sd/xbin/su",
            "/data/local/su",
            "/data/local/xbin/su",
            "/data/local/bin/su"
        )

        return try {
            // Check for known root files
            for (path in paths) {
                // ls writes to stdout only when the path exists, and its error message goes to
                // stderr, so reading one byte that is not -1 means the file or directory is
                // present.
                val lsProcess = Runtime.getRuntime().exec("ls $path")
                try {
                    if (lsProcess.inputStream.read() != -1) {
                        return true
                    }
                } finally {
                    lsProcess.destroy()
                }
            }

            // Check if "su" is in the PATH
            val process = Runtime.getRuntime().exec(arrayOf("sh", "-c", "which su"))
            try {
                // The value of the use block, whether which printed any line, becomes the try
                // result and so the method's result.
                BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                    reader.readLine() != null
                }
            } finally {
                process.destroy()
            }
        } catch (t: Throwable) {
            // Any failure, such as exec being refused, is logged and counted as not rooted.
            t.printStackTrace()
            false
        }
    }

    /**
     * The test-keys tag in Build.TAGS marks a build signed with test keys instead of release keys.
     */
    fun isRootedPropertyCheck(): Boolean {
        // Property Check
        return try {
            (android.os.Build.TAGS != null && android.os.Build.TAGS.contains("test-keys"))
        } catch (e: Exception) {
            false
        }
    }

    fun isRootedByAppProcesses(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val activityManager2 = activityManager.runningAppProcesses
        return activityManager2.any { it.processName.equals("daemonsu") }
    }

    fun isRootedByRunningServices(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val services = activityManager.getRunningServices(Int.MAX_VALUE)

        for (service in services) {
            if ("daemonsu" == service.service.className) {
                return true
            }
        }
        return false
    }


    // Check for root using the 'ps' command
    fun isRootedByPsCommand(): Boolean {
        try {
            val process = Runtime.getRuntime().exec("ps")
            try {
                BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        if (line!!.contains("daemonsu")) {
                            return true
                        }
                    }
                }
                process.waitFor()
            } finally {
                process.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    // Check for root using the /proc directory
    fun isRootedByProcDirectory(): Boolean {
        val procDir = File("/proc")
        // Only all-digit entries are process directories. listFiles returns null when /proc cannot
        // be listed; the loop is then skipped and the result is false.
        val procDirs = procDir.listFiles { _, name -> name.matches("\\d+".toRegex()) }
        procDirs?.forEach { dir ->
            val cmdlineFile = File(dir, "cmdline")
            if (cmdlineFile.exists()) {
                try {
                    BufferedReader(FileReader(cmdlineFile)).use { reader ->
                        val cmdline = reader.readLine()
                        // cmdline separates arguments with NUL bytes instead of newlines, so
                        // readLine returns the whole command line and contains finds daemonsu in
                        // any argument.
                        if (cmdline != null && cmdline.contains("daemonsu")) {
                            return true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    fun verifySignature(context: Context): Boolean {
        val packageName = context.packageName
        // The expected value is the first signer of this same package, Base64-encoded and trimmed.
        // If it could not be read, it is null and no comparison below matches.
        val expectedSignatureBase64 = getSignatureBase64(context)

        try {
            // Get the PackageInfo for the given package name
            val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)

            // Retrieve all signers through SigningInfo
            val signatures = packageInfo.signingInfo!!.apkContentsSigners

            for (signature in signatures) {
                // Base64.DEFAULT adds line breaks, so the result is trimmed before comparing, the
                // same way getSignatureBase64 trims its value.
                val signatureBase64 = Base64.encodeToString(signature.toByteArray(), Base64.DEFAULT)

                // Check if the signature matches the expected signature
                if (signatureBase64.trim() == expectedSignatureBase64) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    private fun getSignatureBase64(context: Context): String? {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)

            // Extract the signature and convert to Base64
            val signature = packageInfo.signingInfo!!.apkContentsSigners[0]
            return Base64.encodeToString(signature.toByteArray(), Base64.DEFAULT).trim()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

}
