/*
 * Robolectric tests for ServiceProvider's getters. The first test builds a provider on the test
 * application and checks that each listed manager comes back non-null. The second checks that
 * wifiManager is taken from the application context even when the given context returns null for
 * the Wi-Fi service. The third checks that the layout inflater is bound to the context passed in.
 * Each test creates its own provider, and the activity-based tests first build a set-up Activity
 * through Robolectric.
 */
package com.sytalix.system.android

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceProviderTest {

    /**
     * This application is the provider's context in the first test and the reference source of the
     * Wi-Fi service in the second.
     */
    private val application = RuntimeEnvironment.getApplication()

    @Test
    fun gettersReturnTheirTypedManagers() {
        val provider = ServiceProvider(application)
        // Each getter casts to its own manager type, so a mismatched pairing throws here.
        listOf(
            provider.accessibilityManager, provider.accountManager, provider.activityManager,
            provider.alarmManager, provider.appWidgetManager, provider.appOpsManager,
            provider.audioManager, provider.batteryManager, provider.bluetoothManager,
            provider.captioningManager, provider.carrierConfigManager, provider.clipboardManager,
            provider.companionDeviceManager, provider.connectivityManager, provider.downloadManager,
            provider.dropBoxManager, provider.euiccManager, provider.fingerprintManager,
            provider.inputMethodManager, provider.inputManager, provider.ipSecManager,
            provider.jobScheduler, provider.keyguardManager, provider.launcherApps,
            provider.layoutInflater, provider.locationManager, provider.mediaProjectionManager,
            provider.mediaRouter, provider.mediaSessionManager, provider.nfcManager,
            provider.notificationManager, provider.nsdManager, provider.powerManager,
            provider.printManager, provider.restrictionsManager, provider.searchManager,
            provider.sensorManager, provider.shortcutManager, provider.storageStatsManager,
            provider.telecomManager, provider.telephonyManager, provider.subscriptionManager,
            provider.textClassificationManager, provider.textServicesManager, provider.uiModeManager,
            provider.usageStatsManager, provider.usbManager, provider.userManager,
            provider.vibrator, provider.wifiAwareManager, provider.wifiP2pManager,
            provider.wifiRttManager, provider.windowManager, provider.wifiManager,
        ).forEach { assertNotNull(it) }
    }

    @Test
    fun wifiManagerComesFromTheApplicationContext() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The wrapper hides only the Wi-Fi service and delegates every other name to the activity,
        // so only that one lookup has to be resolved elsewhere.
        val noWifi = object : ContextWrapper(activity) {
            override fun getSystemService(name: String): Any? =
                if (name == Context.WIFI_SERVICE) null else super.getSystemService(name)
        }
        // This check makes sure the wrapper really hides the service, so the next assertion cannot
        // pass by reading Wi-Fi straight off the wrapper.
        assertNull(noWifi.getSystemService(Context.WIFI_SERVICE))

        // assertSame demands the very instance the application returns, not merely some other
        // WifiManager.
        assertSame(application.getSystemService(Context.WIFI_SERVICE), ServiceProvider(noWifi).wifiManager)
    }

    @Test
    fun layoutInflaterCarriesTheGivenActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This passes only if the inflater is bound to the activity given, not to the application
        // context.
        assertSame(activity, ServiceProvider(activity).layoutInflater.context)
    }
}
