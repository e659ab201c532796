package app.channellist

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.f_2
import com.blankj.utilcode.util.h_2
import com.velrelin.extra.base.TQShortPlay
import dalvik.system.DexClassLoader
import java.io.File
import java.io.IOException
import kotlin.io.FilesKt
import kotlinx.coroutines.Job

object JarSourceManager {
    var sourceClass: Class<*>? = null
    var initialized = false
    var initJob: Job? = null
    val jarDirPath = "/storage/emulated/0/Android/data/" +
            h_2.d().packageName + "/files/jars/"
    var sources: List<TQShortPlay> = emptyList()

    fun getFirstSource(): TQShortPlay? {
        if (!initialized) {
            f_2.b("TqShortPlayJarManager", "not initialized.")
        }
        return if (sources.isNotEmpty()){
            sources.getOrNull(0)
        }else{
            null
        }

    }


    fun loadSources(): ArrayList<TQShortPlay> {
        if (!initialized) {
            f_2.b("TqShortPlayJarManager", "not initialized.")
        }
        val sourceList = ArrayList<TQShortPlay>()

        try {
            // 调用 getSPSources 获取 Source 实例
            val sourceRaw = sourceClass!!.getMethod("getSPSources")
                .invoke(null) as List<*>

            // 运行时验证类型
            for (item in sourceRaw) {
                try {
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

    fun init(context: Context) {
        if (initialized) return

        try {
            // 准备参数
            val dir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                FilesKt.c(context.filesDir).also { if (!it.exists() && !it.mkdirs()) throw IOException("Failed to create directory: ${it.absolutePath}") }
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

            f_2.f(3,"TqShortPlayJarManager","sp size:  ${sources.size}")
        } catch (e: Exception) {
            e.printStackTrace()
            f_2.f(3,"TqShortPlayJarManager","Failed to initialize SourceEntrySingleton: ${e.message}")
        }
    }
}
