/*
 * Runs the shared process start-up: the utility library, Firebase, a prefilled ARouter route
 * cache, then ARouter itself and the app config. Inside init the order matters, because
 * ARouter.init reads the cache that seedRouterMap has just written. The route cache holds only the
 * tables whose classes actually load, so a module missing from the build adds no entry.
 */
package bootstrap

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.google.firebase.FirebaseApp
import app.deviceconfig.AppConfigManager

/**
 * Start-up steps shared by every process, before storage is set up: utilities, the app config
 * and ARouter with the component providers.
 */
object AppBootstrap {

    /**
     * The modules whose route tables (com.alibaba.android.arouter.routes.ARouter$$Root$$<module>
     * and ARouter$$Providers$$<module>) may be in the build; arouterapi is ARouter's own (its
     * interceptor service).
     */
    private val ROUTE_MODULES = listOf("arouterapi", "app", "account", "platform", "settings", "pet", "inbox", "device", "networkconfig", "firmwareupdate")
    private const val ROUTE_PACKAGE = "com.alibaba.android.arouter.routes"

    /** Called only in the main-process branch of PetApplication.setupCore. */
    fun prepareEnv() {
        // Turns on ARouter's logging before the router is initialized.
        ARouter.openLog()
    }

    /**
     * Called only in the main-process branch of PetApplication.setupCore; storage needs the
     * application, so it is set up in PetApplication.onCreate.
     */
    fun prepareStorage() {}

    fun init(application: Application) {
        Utils.init(application)
        // Firebase's own start-up provider is not run here; its options come from the app's
        // google_app_id, google_api_key and project_id resources.
        if (FirebaseApp.getApps(application).isEmpty()) FirebaseApp.initializeApp(application)
        // Must run before ARouter.init so the router finds the cache already filled.
        seedRouterMap(application)
        ARouter.init(application)
        AppConfigManager.init(application)
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, unless its cache holds the
     * table names for the installed version; the cache is filled here with the tables in the build.
     */
    private fun seedRouterMap(application: Application) {
        // The saved version name and code let ARouter treat the cache as belonging to this
        // install.
        val info = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_CONFIGURATIONS)
        // Each module gives two candidate class names, for example ARouter$$Root$$pet and
        // ARouter$$Providers$$pet. forName with initialize=false only checks that a class exists
        // without running its static code, and names that fail to load are dropped.
        val routes = ROUTE_MODULES.flatMap { listOf("$ROUTE_PACKAGE.ARouter\$\$Root\$\$$it", "$ROUTE_PACKAGE.ARouter\$\$Providers\$\$$it") }
            .filter { runCatching { Class.forName(it, false, application.classLoader) }.isSuccess }
            .toSet()
        // commit writes synchronously, so the cache is stored before ARouter.init reads it; the
        // suppressed deprecation is that of versionCode.
        @Suppress("DEPRECATION")
        application.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", routes)
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .commit()
    }
}
