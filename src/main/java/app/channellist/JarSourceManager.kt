/*
 * Loads a source jar from the app's files folder through a DexClassLoader, finds one class in it,
 * and keeps the TQShortPlay instances returned by that class's static getSPSources in a shared
 * list. init must run before loadSources or getFirstSource. It sets sourceClass, then the
 * initialized flag, then fills sources, and it returns early on later calls. If preparing the
 * folder or loading the class fails, the error is logged and initialized stays false, so a later
 * init call tries again.
 */
package app.channellist

import android.content.Context
import android.os.Build
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.velrelin.extra.base.TQShortPlay
import dalvik.system.DexClassLoader
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job

object JarSourceManager {
    @JvmField
    var sourceClass: Class<*>? = null
    @JvmField
    var initialized = false
    var searchJob: Job? = null
    /** Code is only loaded from the app's private storage, which other apps cannot write. */
    @JvmField
    val jarDirPath = Utils.getApp().filesDir.path + "/jars/"
    var sources: List<TQShortPlay> = emptyList()

    @JvmStatic
    fun getFirstSource(): TQShortPlay? {
        // Calling this before init only logs. It still reads whatever sources holds and returns
        // null when that list is empty.
        if (!initialized) {
            LogUtils.dTag("TqShortPlayJarManager", "not initialized.")
        }
        return if (sources.isNotEmpty()){
            sources.getOrNull(0)
        }else{
            null
        }

    }


    fun loadSources(): ArrayList<TQShortPlay> {
        if (!initialized) {
            LogUtils.dTag("TqShortPlayJarManager", "not initialized.")
        }
        val sourceList = ArrayList<TQShortPlay>()

        // Any failure here yields an empty list: a null sourceClass, no getSPSources method, or a
        // result that is not a List. invoke(null) calls getSPSources as a static method.
        try {
            // 调用 getSPSources 获取 Source 实例
            val sourceRaw = sourceClass!!.getMethod("getSPSources")
                .invoke(null) as List<*>

            // 运行时验证类型
            for (item in sourceRaw) {
                try {
                    // An item that is not a TQShortPlay is printed and skipped, and the rest of
                    // the list is still kept.
                    if (item is TQShortPlay) {
                        sourceList.add(item)
                    } else {
                        println("Invalid source type: ${item?.javaClass?.name}")
                    }
                } catch (e: Exception) {
                    println("Error processing source: ${item?.javaClass?.name}")
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            println("Error retrieving sources from jar: ${e.message}")
            e.printStackTrace()
        }

        return sourceList
    }

    /** The folder under filesDir that holds the source jar. */
    @JvmStatic
    fun jarDir(filesDir: File): File = File(filesDir, "jars")

    @JvmStatic
    fun init(context: Context) {
        if (initialized) return

        try {
            // 准备参数
            val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                jarDir(context.filesDir).also { if (!it.exists() && !it.mkdirs()) throw IOException("Failed to create directory: ${it.absolutePath}") }
            } else {
                File(jarDirPath).also { if (!it.exists() && !it.mkdirs()) throw IOException("Failed to create directory: ${it.absolutePath}") }
            }

            val jarFile = File(dir, "tqshortplay.jar")
            val optimizedDir = context.getDir("dex", Context.MODE_PRIVATE).absolutePath

            // 自定义 ClassLoader
            val classLoader = DexClassLoader(
                jarFile.path,
                optimizedDir,
                null,
                context.classLoader
            )
            sourceClass =
                classLoader.loadClass("com.velrelin.extra.tqshortplay.SPSource")
            initialized = true
            sources = loadSources()

            LogUtils.log(Log.DEBUG,"TqShortPlayJarManager","sp size:  ${sources.size}")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.log(Log.DEBUG,"TqShortPlayJarManager","Failed to initialize SourceEntrySingleton: ${e.message}")
        }
    }
}
