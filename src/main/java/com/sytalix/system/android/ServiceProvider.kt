/*
 * Exposes Android system services as typed, read-only Kotlin properties on top of one Context.
 * Every property has only a custom getter and no backing field, so each read calls
 * Context.getSystemService with the matching Context constant and casts the result to the manager
 * type with a non-nullable as cast. Nothing is cached or shared between properties, and the only
 * state is the context passed to the constructor. Properties marked with @get:RequiresApi need the
 * caller to check Build.VERSION.SDK_INT first, because that annotation only informs lint and adds
 * no check at run time.
 */
package com.sytalix.system.android

import android.accounts.AccountManager
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.WallpaperManager
import android.app.job.JobScheduler
import android.app.usage.NetworkStatsManager
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothManager
import android.companion.CompanionDeviceManager
import android.content.ClipboardManager
import android.content.Context
import android.content.RestrictionsManager
import android.content.pm.LauncherApps
import android.content.pm.ShortcutManager
import android.hardware.ConsumerIrManager
import android.hardware.SensorManager
import android.hardware.fingerprint.FingerprintManager
import android.hardware.input.InputManager
import android.hardware.usb.UsbManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaRouter
import android.media.midi.MidiManager
import android.media.projection.MediaProjectionManager
import android.media.session.MediaSessionManager
import android.media.tv.TvInputManager
import android.net.ConnectivityManager
import android.net.IpSecManager
import android.net.nsd.NsdManager
import android.net.wifi.WifiManager
import android.net.wifi.aware.WifiAwareManager
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.rtt.WifiRttManager
import android.nfc.NfcManager
import android.os.BatteryManager
import android.os.Build
import android.os.DropBoxManager
import android.os.HardwarePropertiesManager
import android.os.PowerManager
import android.os.UserManager
import android.os.Vibrator
import android.print.PrintManager
import android.support.annotation.RequiresApi
import android.telecom.TelecomManager
import android.telephony.CarrierConfigManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.CaptioningManager
import android.view.inputmethod.InputMethodManager
import android.view.textclassifier.TextClassificationManager
import android.view.textservice.TextServicesManager

/**
 * The provider holds a strong reference to the given context for as long as it lives, so a
 * provider built from an Activity should not be kept beyond that Activity. Construction does no
 * lookup at all; each service is fetched only when its property is read, and if that property is
 * never read the service is never fetched.
 */
class ServiceProvider(private val context: Context) {

    /**
     * No reference is stored here, so every read repeats the getSystemService call and the cast.
     * Code that uses a manager many times in a loop can keep the result in a local variable
     * instead of reading the property each time.
     */
    val accessibilityManager: AccessibilityManager get() = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /**
     * If getSystemService returns null, as it can for a service the device does not provide, the
     * non-nullable as cast throws instead of yielding null. The same holds for every property in
     * this class, so a caller that must tolerate a missing service has to catch the exception.
     */
    val accountManager: AccountManager get() = context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager

    val activityManager: ActivityManager get() = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * The manager is fetched through the stored context, not through context.applicationContext.
     * Of all the properties here, only wifiManager at the end differs in this respect.
     */
    val alarmManager: AlarmManager get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // Android 5.0 API 21
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    val appWidgetManager: AppWidgetManager get() = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager

    val appOpsManager: AppOpsManager get() = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

    val audioManager: AudioManager get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // Android 5.0 API 21
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    val batteryManager: BatteryManager get() = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    val bluetoothManager: BluetoothManager get() = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    val captioningManager: CaptioningManager get() = context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager

    // Android 6.0 API 23
    @get:RequiresApi(Build.VERSION_CODES.M)
    val carrierConfigManager: CarrierConfigManager get() = context.getSystemService(Context.CARRIER_CONFIG_SERVICE) as CarrierConfigManager

    /**
     * The type is android.content.ClipboardManager, which matches what CLIPBOARD_SERVICE returns,
     * so the cast succeeds wherever the service exists.
     */
    val clipboardManager: ClipboardManager get() = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    // Android 8.0 API 26
    @get:RequiresApi(Build.VERSION_CODES.O)
    val companionDeviceManager: CompanionDeviceManager get() = context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager

    /**
     * Like the other unannotated properties, this one is looked up with no version check. A device
     * that lacks the service fails at the cast, not later when the manager is used.
     */
    val connectivityManager: ConnectivityManager get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val consumerIrManager: ConsumerIrManager get() = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

    val downloadManager: DownloadManager get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    val dropBoxManager: DropBoxManager get() = context.getSystemService(Context.DROPBOX_SERVICE) as DropBoxManager

    // API 28
    @get:RequiresApi(Build.VERSION_CODES.P)
    val euiccManager: EuiccManager get() = context.getSystemService(Context.EUICC_SERVICE) as EuiccManager

    // API 23
    @get:RequiresApi(Build.VERSION_CODES.M)
    val fingerprintManager: FingerprintManager get() = context.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager

    // API 24
    @get:RequiresApi(Build.VERSION_CODES.N)
    val hardwarePropertiesManager: HardwarePropertiesManager get() = context.getSystemService(Context.HARDWARE_PROPERTIES_SERVICE) as HardwarePropertiesManager

    /**
     * INPUT_METHOD_SERVICE gives the soft-keyboard InputMethodManager. It is a different service
     * from the InputManager on the next property.
     */
    val inputMethodManager: InputMethodManager get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * INPUT_SERVICE gives the input-device InputManager. If the two constants were swapped between
     * this property and the one above, each cast would get an object of the wrong class and throw,
     * so each constant must stay paired with its own type.
     */
    val inputManager: InputManager get() = context.getSystemService(Context.INPUT_SERVICE) as InputManager

    // API 28
    @get:RequiresApi(Build.VERSION_CODES.P)
    val ipSecManager: IpSecManager get() = context.getSystemService(Context.IPSEC_SERVICE) as IpSecManager

    // API 21
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    val jobScheduler: JobScheduler get() = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    val keyguardManager: KeyguardManager get() = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

    // API 21
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    val launcherApps: LauncherApps get() = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps

    /**
     * The inflater comes from the stored context, so views it inflates use that context's theme
     * and resources. A provider built from an application context therefore inflates without any
     * Activity theme.
     */
    val layoutInflater: LayoutInflater get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    val locationManager: LocationManager get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // API 21
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    val mediaProjectionManager: MediaProjectionManager get() = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

    /**
     * This is the framework android.media.MediaRouter, the type MEDIA_ROUTER_SERVICE returns, not
     * a support-library router class.
     */
    val mediaRouter: MediaRouter get() = context.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter

    // API 21
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    val mediaSessionManager: MediaSessionManager get() = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager

    // API 23
    @get:RequiresApi(Build.VERSION_CODES.M)
    val midiManager: MidiManager get() = context.getSystemService(Context.MIDI_SERVICE) as MidiManager

    // API 23
    @get:RequiresApi(Build.VERSION_CODES.M)
    val networkStatsManager: NetworkStatsManager get() = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

    val nfcManager: NfcManager get() = context.getSystemService(Context.NFC_SERVICE) as NfcManager

    val notificationManager: NotificationManager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val nsdManager: NsdManager get() = context.getSystemService(Context.NSD_SERVICE) as NsdManager

    /**
     * The manager is fetched fresh on each read. Any wake locks made through it belong to the
     * caller, which must release them itself; this provider does not track them.
     */
    val powerManager: PowerManager get() = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    val printManager: PrintManager get() = context.getSystemService(Context.PRINT_SERVICE) as PrintManager

    // API 21
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    val restrictionsManager: RestrictionsManager get() = context.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager

    val searchManager: SearchManager get() = context.getSystemService(Context.SEARCH_SERVICE) as SearchManager

    val sensorManager: SensorManager get() = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    // API 25
    @get:RequiresApi(Build.VERSION_CODES.N_MR1)
    val shortcutManager: ShortcutManager get() = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager

    // API 26
    @get:RequiresApi(Build.VERSION_CODES.O)
    val storageStatsManager: StorageStatsManager get() = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager

    // API 21
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    val telecomManager: TelecomManager get() = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

    /**
     * The lookup has no RequiresApi annotation and no feature check. On hardware without the
     * service, the failure appears as the cast exception described on accountManager.
     */
    val telephonyManager: TelephonyManager get() = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    // API 22
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    val subscriptionManager: SubscriptionManager get() = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

    // API 26
    @get:RequiresApi(Build.VERSION_CODES.O)
    val textClassificationManager: TextClassificationManager get() = context.getSystemService(Context.TEXT_CLASSIFICATION_SERVICE) as TextClassificationManager

    val textServicesManager: TextServicesManager get() = context.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE) as TextServicesManager

    // API 21
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    val tvInputManager: TvInputManager get() = context.getSystemService(Context.TV_INPUT_SERVICE) as TvInputManager

    /**
     * The stored context is the one queried, so the lookup follows whichever context the provider
     * was built with.
     */
    val uiModeManager: UiModeManager get() = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

    // API 22
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    val usageStatsManager: UsageStatsManager get() = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

    val usbManager: UsbManager get() = context.getSystemService(Context.USB_SERVICE) as UsbManager

    /**
     * The manager comes from the same stored context as the others and is looked up again on every
     * read.
     */
    val userManager: UserManager get() = context.getSystemService(Context.USER_SERVICE) as UserManager

    /**
     * The property type is Vibrator rather than a class ending in Manager, because
     * VIBRATOR_SERVICE yields a Vibrator object directly.
     */
    val vibrator: Vibrator get() = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * The property name differs from its type, so callers reach the WallpaperManager under the
     * name wallpaperService.
     */
    val wallpaperService: WallpaperManager get() = context.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager

    // API 26
    @get:RequiresApi(Build.VERSION_CODES.O)
    val wifiAwareManager: WifiAwareManager get() = context.getSystemService(Context.WIFI_AWARE_SERVICE) as WifiAwareManager

    /**
     * WIFI_P2P_SERVICE is looked up through the stored context, unlike wifiManager below, which
     * goes through the application context.
     */
    val wifiP2pManager: WifiP2pManager get() = context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager

    // API 28
    @get:RequiresApi(Build.VERSION_CODES.P)
    val wifiRttManager: WifiRttManager get() = context.getSystemService(Context.WIFI_RTT_RANGING_SERVICE) as WifiRttManager

    /**
     * The WindowManager belongs to the stored context. When the provider is built from an
     * application context rather than an Activity, this lookup returns the application context's
     * WindowManager.
     */
    val windowManager: WindowManager get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * This is the only lookup that goes through context.applicationContext instead of the stored
     * context. The WifiManager obtained is therefore bound to the application-wide context,
     * whichever Context the provider was built with. Android lint's WifiManagerLeak check warns
     * when WifiManager is fetched from a non-application context.
     */
    val wifiManager: WifiManager get() = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
}
