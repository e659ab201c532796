/*
 * Copies a bundled jar out of the app assets, makes it read-only and loads it as a source on a
 * fresh install or after a version change, then opens the main screen. A first-run flag and the
 * stored app version decide whether the copy runs. After a copy attempt, the jar's own version is
 * read by reflection and stored. On every start, the first source's name is compared with the
 * stored name, and the cache is cleared when that name changes.
 */
package com.velrelin.sp

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import base.BaseActivity
import app.channellist.JarSourceManager
import app.tabs.MainTabFragment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.velrelin.extra.base.TQShortPlay
import com.velrelin.sp.core.tools.ChannelStore
import com.velrelin.sp.core.tools.PrefKey
import com.velrelin.sp.core.tools.RewardAdManager
import startup.ClearCacheTask
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class Act_Main : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sp_act_main)
        val appVersion = AppUtils.getAppVersionCode().toLong()
        // When nothing is stored, this reads 0, so the first start after install or after an
        // update differs from the real version code and forces the first-run branch.
        val storedAppVersion = SPUtils.getInstance("").getLong(PrefKey.SP_APP_V.name, DEFAULT_FLAG.toLong())
        if (appVersion != storedAppVersion) {
            ChannelStore.setIsFirstRunning(true)
        }
        // The flag is read after the version check so that an update forces the copy even when the
        // flag was false; a missing key defaults to true.
        val isFirstRunning = SPUtils.getInstance("").getBoolean(PrefKey.IS_FIRST_RUNNING.name, true)
        if (isFirstRunning) {
            // The flag is cleared before the copy and set again when the copy throws, so a failed
            // copy is tried again at the next start.
            ChannelStore.setIsFirstRunning(false)
            ChannelStore.setAPPV(AppUtils.getAppVersionCode().toLong())

            // Copy the bundled source jar out of the assets and make it read-only
            try {
                // On API 34 and above the jar goes into the app's private files dir; on older
                // systems it goes to the path JarSourceManager supplies.
                val sourcePath = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    File(filesDir, "jars")
                } else {
                    File(JarSourceManager.jarDirPath)
                }
                if (!sourcePath.exists()) {
                    if (!sourcePath.mkdirs()) {
                        throw IOException("Failed to create directory: ${sourcePath.absolutePath}")
                    }
                }
                val jarFile = File(sourcePath, "tqshortplay.jar")
                // The copy an earlier version left is read-only; it is made writable to be replaced.
                jarFile.setWritable(true)

                // use closes both streams, also when the copy throws.
                assets.open("tqshortplay.jar").use { inputStream: InputStream ->
                    FileOutputStream(jarFile).use { outputStream ->

                        val buffer = ByteArray(1024)
                        var length: Int
                        // read returns -1 at end of stream, which ends the loop; a 2500-byte jar
                        // is written as 1024, 1024 and 452 bytes.
                        while (inputStream.read(buffer).also { length = it } > 0) {
                            outputStream.write(buffer, 0, length)
                        }

                        outputStream.flush()
                    }
                }

                // Android 14 refuses to load dynamic code from a writable file, so the copy is set
                // to read-only once it is written.
                jarFile.setWritable(false)
                jarFile.setReadable(true)

                LogUtils.log(Log.DEBUG, "TqShortPlayJarManager", "Jar file copied from assets successfully.")
            } catch (e: IOException) {
                e.printStackTrace()
                LogUtils.log(Log.DEBUG, "TqShortPlayJarManager", "Error copying jar file from assets: ${e.message}")
                ChannelStore.setIsFirstRunning(true)
            }

            JarSourceManager.init(this)
            if (!JarSourceManager.initialized) {
                LogUtils.dTag("TqShortPlayJarManager", "not initialized.")
            }
            var version: Long = 0
            try {
                // A null sourceClass throws at !!, and that is caught below like a missing or
                // failing getVersion; in every such case version stays 0.
                val method = JarSourceManager.sourceClass!!.getMethod("getVersion")
                // invoke(null) treats getVersion as static, and the cast needs it to return a
                // boxed Long.
                version = method.invoke(null) as Long
            } catch (e: Exception) {
                System.out.println("getVersion Error retrieving sources from jar: " + e.message)
                e.printStackTrace()
            }

            // The version is stored even when it is 0.
            ChannelStore.setSPJarV(version)
        }
        // This runs on every start, including right after the first-run branch has already called
        // it.
        JarSourceManager.init(this)
        val shortPlay: TQShortPlay? = JarSourceManager.getFirstSource()
        if (shortPlay != null) {
            if (TextUtils.isEmpty(SPUtils.getInstance("").getString(PrefKey.SP_JAR_NAME.name, ""))) {
                ChannelStore.setSPJarName(shortPlay.getSPName())
            }
            // Because an empty stored name was filled in just above, a fresh store only writes the
            // name; the cache is cleared only when a stored, non-empty name differs from the
            // current one.
            if (shortPlay.getSPName() != SPUtils.getInstance("").getString(PrefKey.SP_JAR_NAME.name, "")) {
                ChannelStore.setSPJarName(shortPlay.getSPName())
                ThreadUtils.runOnUiThread(ClearCacheTask())
            }
        }

        RewardAdManager.getInstance().init(this)
        // The root fragment is loaded last, after the jar, the source name and the ad manager are
        // all set up.
        delegate.loadRootFragment(R.id.layout_fragment_parent, MainTabFragment())
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
