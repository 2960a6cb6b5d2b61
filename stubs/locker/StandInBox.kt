// Stand-in for a locker box (not the app's code): a Bluetooth LE device at the level Robolectric
// shadows (BluetoothAdapter, BluetoothLeScanner, BluetoothDevice, BluetoothGatt). Made with the MAC
// the server gives (BoxDto.terminalMac) and started, the app's scan finds it under that address
// and the name "ExampleBox-ST-<MAC>"; it answers service discovery with the Nordic UART Service and
// speaks the box protocol there: on connecting it pushes its seed and IDLE, opens a door (every door
// for a whole-box token) for an open token made for its seed (stubs.server tokens), reports door,
// lock and error frames, the token's confirmation code when the door closes, and its status on "S".
// A maintenance token or "W" reboots it into its bootloader ("ExampleBox-ST-Dfu-<MAC>", Nordic
// Secure DFU), which takes a firmware package and reboots into the box. All it sends reaches the
// app on the main looper (a test runs it while real time passes: Nordic's libraries wait on their
// own threads). Robolectric is on the tests' class path only, so its shadows are reached by name.
package stubs.locker

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.zip.CRC32
import kotlin.experimental.inv
import kotlin.random.Random
import stubs.server.StandInMedia

class StandInBox(
    /** As BoxDto.terminalMac has it, with or without colons. */
    val terminalMac: String,
    /** When known, tokens for another box or terminal are refused as the wrong space (error 1). */
    val boxId: Int? = null,
    val terminalId: Int? = null,
    /** Doors of a multibox, 0 until doors - 1. */
    val doors: Int = 1,
    seed: Int = Random.nextInt(1, 0x10000),
    /** The application firmware version the box reports (appVer). */
    var appVersion: String = "2.3.18",
) {
    val address: String =
        (if (':' in terminalMac) terminalMac else terminalMac.chunked(2).joinToString(":")).uppercase()

    /** The name the box advertises: its bootloader has its own. */
    val name: String get() = (if (dfuMode) "ExampleBox-ST-Dfu-" else "ExampleBox-ST-") + terminalMac.uppercase()

    /** The seed an open token must be made for; a fresh one follows each token. */
    var seed: Int = seed
        private set

    /** True while the bootloader runs (after a maintenance token or "W", until an update ends). */
    var dfuMode = false
        private set

    /** When set, open tokens are refused with this error code (3 can't open, 4 expired, 10 batteries). */
    var refuseWith: Int? = null

    /** The stt value of the status answer, 0 = ok. */
    var status = 0

    /** The fields of every token written to the box, in order. */
    val tokens = mutableListOf<Map<String, String>>()

    /** Text commands written to the box ("S", "W"). */
    val commands = mutableListOf<String>()

    /** The init packet and image of the last update the bootloader took. */
    var initPacket: ByteArray? = null
        private set
    var firmware: ByteArray? = null
        private set

    val openDoors: Set<Int> get() = open.keys
    val connected: Boolean get() = link != null

    private val open = LinkedHashMap<Int, String?>()
    private val usedSeeds = mutableSetOf<Int>()
    private val main = Handler(Looper.getMainLooper())
    private var device: BluetoothDevice? = null
    private var link: Link? = null

    // the bootloader's objects (Secure DFU): the init command and the data received so far
    private var objectType = COMMAND
    private var objectSize = 0
    private val command = ByteArrayOutputStream()
    private val executed = ByteArrayOutputStream()
    private val current = ByteArrayOutputStream()
    private var commandExecuted = false
    private var prn = 0
    private var packets = 0

    /**
     * Makes the box findable and connectable: the phone's Bluetooth must be on
     * (shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)).
     */
    fun start(): StandInBox {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val scanner = checkNotNull(adapter.bluetoothLeScanner) { "The phone's Bluetooth is off" }
        val device = adapter.getRemoteDevice(address)
        this.device = device
        val shadow = Shadows.of(device)
        Shadows.call(shadow, "setName", name)
        Shadows.call(shadow, "setGattConnectionInterceptor", Shadows.interceptor(shadow) { gatt -> accept(gatt) })
        // The result carries no scan record, so an app that reads the advertised name or service
        // UUIDs from it finds null, unlike a real advertisement.
        @Suppress("DEPRECATION")
        Shadows.call(Shadows.of(scanner), "addScanResult", ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos()))
        return this
    }

    /**
     * Someone closes a door opened by a token: the box tells a connected phone the locks and the
     * closed door, with the token's confirmation code last in the same notification, then IDLE once
     * all doors are shut.
     */
    fun closeDoor(door: Int = open.keys.lastOrNull() ?: -1) {
        check(door in open) { "Door $door is not open" }
        val code = open.remove(door)
        val frames = mutableListOf(locks(), frame(0xA3, 0, door))
        code?.let { frames += frame(0xA2, *it.toByteArray(Charsets.UTF_8).map { b -> b.toInt() }.toIntArray()) }
        link?.push(*frames.toTypedArray())
        if (open.isEmpty()) link?.push(frame(0xA5, IDLE))
    }

    /** The box drops the connection (out of range, switched off). */
    fun disconnect() {
        link?.drop()
    }

    private fun accept(gatt: BluetoothGatt) {
        val shadow = Shadows.of(gatt)
        val link = Link(gatt, shadow, Shadows.call(shadow, "getGattCallback") as BluetoothGattCallback, dfuMode)
        Shadows.call(shadow, "setGattCallback", link)
        Shadows.call(shadow, "addDiscoverableService", link.service)
        Shadows.call(shadow, "allowCharacteristicNotification", link.notifying)
        main.post {
            this.link?.drop()
            this.link = link
            Shadows.call(shadow, "notifyConnection", address)
        }
    }

    private fun reboot(toBootloader: Boolean) = main.post {
        link?.drop()
        dfuMode = toBootloader
        if (!toBootloader) {
            firmware?.let { image -> VERSION.find(String(image, Charsets.ISO_8859_1))?.let { appVersion = it.value } }
        }
        command.reset()
        executed.reset()
        current.reset()
        commandExecuted = false
        prn = 0
        device?.let { Shadows.call(Shadows.of(it), "setName", name) }
    }

    // The box's application: frames and text commands on the UART

    private var pending = ByteArray(0)

    private fun uart(bytes: ByteArray) {
        pending += bytes
        while (pending.isNotEmpty()) {
            val b = pending
            if (b.size >= 2 && b[1] == b[0].inv()) {
                if (b.size < 4 || b.size < 6 + (b[3].toInt() and 0xFF)) return
                val end = 6 + (b[3].toInt() and 0xFF)
                pending = b.copyOfRange(end, b.size)
                phoneFrame(b.copyOfRange(0, end))
            } else {
                pending = ByteArray(0)
                textCommand(String(b, Charsets.US_ASCII).trim())
            }
        }
    }

    private fun phoneFrame(f: ByteArray) {
        val crc = (f[f.size - 2].toInt() and 0xFF) or ((f[f.size - 1].toInt() and 0xFF) shl 8)
        if (crc != crc16(f, f.size - 2)) {
            link?.push(frame(0xA1, SYSTEM_ERROR))
            return
        }
        // 0xA0 00 is a token, 0xA0 E0 ends the session; the app sends no other frame
        if ((f[0].toInt() and 0xFF) == 0xA0 && f[2].toInt() == 0) token(f.copyOfRange(4, f.size - 2))
    }

    private fun token(data: ByteArray) {
        val t = StandInMedia.readTokenBytes(data)
        tokens += t
        val door = t["door"]?.toIntOrNull() ?: 0
        val tokenSeed = t["seed"]?.toIntOrNull()
        val error = when {
            t["k"] != "open" && t["k"] != "maintenance" -> SYSTEM_ERROR
            boxId != null && t["b"] != "$boxId" || terminalId != null && t["t"] != "$terminalId" -> 1
            t["k"] == "maintenance" -> 0
            door != ALL_DOORS && door !in 0 until doors -> 1
            tokenSeed != seed && tokenSeed in usedSeeds -> 2
            tokenSeed != seed -> 4
            else -> refuseWith ?: 0
        }
        if (t["k"] == "maintenance" && error == 0) {
            link?.push(frame(0xA1, 0))
            reboot(toBootloader = true)
            return
        }
        usedSeeds += seed
        do seed = Random.nextInt(1, 0x10000) while (seed in usedSeeds)
        val fresh = frame(0xA0, seed and 0xFF, seed shr 8)
        if (error != 0) {
            link?.push(fresh, frame(0xA1, error))
        } else {
            val opened = if (door == ALL_DOORS) (0 until doors).toList() else listOf(door)
            opened.forEach { open[it] = t["c"]?.takeIf { c -> c != "-" } }
            link?.push(fresh, *opened.map { frame(0xA3, 1, it) }.toTypedArray(), locks(), frame(0xA5, WAITING))
        }
    }

    private fun textCommand(text: String) {
        commands += text
        when (text) {
            "S" -> link?.push("0 appVer: $appVersion blVer: 1.0 stt: $status".toByteArray(Charsets.US_ASCII))
            "W" -> reboot(toBootloader = true)
        }
    }

    /** Lock count, then the bitmap from the last byte back, low bit first: set = locked. */
    private fun locks(): ByteArray {
        val bitmap = IntArray((doors + 7) / 8)
        for (i in 0 until doors) if (i !in open) bitmap[bitmap.size - 1 - i / 8] = bitmap[bitmap.size - 1 - i / 8] or (1 shl (i % 8))
        return frame(0xA4, doors, *bitmap)
    }

    // The bootloader: Nordic Secure DFU on its control point and packet characteristics

    private fun control(v: ByteArray) {
        val op = v[0].toInt() and 0xFF
        when (op) {
            SELECT -> {
                objectType = v[1].toInt()
                val data = objectData()
                respond(op, SUCCESS, le32(maxSize(objectType)) + le32(data.size) + le32(crc32(data)))
            }
            CREATE -> {
                val type = v[1].toInt()
                val size = le32(v, 2)
                if (size > maxSize(type)) return respond(op, INSUFFICIENT_RESOURCES)
                objectType = type
                objectSize = size
                (if (type == COMMAND) command else current).reset()
                respond(op, SUCCESS)
            }
            SET_PRN -> {
                prn = (v[1].toInt() and 0xFF) or ((v[2].toInt() and 0xFF) shl 8)
                packets = 0
                respond(op, SUCCESS)
            }
            CHECKSUM -> objectData().let { respond(op, SUCCESS, le32(it.size) + le32(crc32(it))) }
            EXECUTE -> execute()
            else -> respond(op, OP_CODE_NOT_SUPPORTED)
        }
    }

    private fun execute() {
        if (objectType == COMMAND) {
            if (command.size() != objectSize) return respond(EXECUTE, OPERATION_NOT_PERMITTED)
            // Only the init packet's length is checked here; a Secure DFU bootloader also
            // validates the init packet, such as its signature and hash, before it answers
            // success.
            commandExecuted = true
            return respond(EXECUTE, SUCCESS)
        }
        if (!commandExecuted || current.size() != objectSize) return respond(EXECUTE, OPERATION_NOT_PERMITTED)
        executed.write(current.toByteArray())
        current.reset()
        respond(EXECUTE, SUCCESS)
        // an object short of the maximum size is the image's last: the box checks nothing more,
        // keeps it and starts the new application a moment after its answer, once the phone (the
        // DFU library, on its own thread) has had that answer
        if (objectSize < maxSize(DATA)) {
            // The end of the image is taken from a short object alone; a Secure DFU bootloader
            // knows the image size from the init packet, so it also finishes on a full last
            // object.
            initPacket = command.toByteArray()
            firmware = executed.toByteArray()
            main.postDelayed({ reboot(toBootloader = false) }, 300)
        }
    }

    private fun packet(v: ByteArray) {
        (if (objectType == COMMAND) command else current).write(v)
        if (objectType == DATA && prn > 0 && ++packets % prn == 0) {
            objectData().let { respond(CHECKSUM, SUCCESS, le32(it.size) + le32(crc32(it))) }
        }
    }

    private fun objectData(): ByteArray =
        if (objectType == COMMAND) command.toByteArray() else executed.toByteArray() + current.toByteArray()

    private fun maxSize(type: Int) = if (type == COMMAND) 256 else 4096

    private fun respond(op: Int, result: Int, data: ByteArray = ByteArray(0)) {
        link?.push(byteArrayOf(0x60, op.toByte(), result.toByte()) + data)
    }

    /**
     * One connection, as the phone's BluetoothGatt sees it: Robolectric's shadow calls this in place
     * of the app's callback, and it hands each call on to the app on the main looper, reading the
     * app's writes as the box.
     */
    private inner class Link(
        val gatt: BluetoothGatt,
        val shadow: Any,
        val app: BluetoothGattCallback,
        bootloader: Boolean,
    ) : BluetoothGattCallback() {
        val service = BluetoothGattService(if (bootloader) DFU_SERVICE else UART_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val notifying = BluetoothGattCharacteristic(
            if (bootloader) DFU_CONTROL_POINT else UART_TX,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY or (if (bootloader) BluetoothGattCharacteristic.PROPERTY_WRITE else 0),
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE,
        ).apply { addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE)) }
        private var enabled = false

        init {
            service.addCharacteristic(notifying)
            service.addCharacteristic(
                BluetoothGattCharacteristic(
                    if (bootloader) DFU_PACKET else UART_RX,
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or (if (bootloader) 0 else BluetoothGattCharacteristic.PROPERTY_WRITE),
                    BluetoothGattCharacteristic.PERMISSION_WRITE,
                )
            )
        }

        /** Frames in one notification. */
        fun push(vararg frames: ByteArray) {
            // The frames go out as one value of any length; a real link caps each notification at
            // the negotiated ATT MTU less 3 bytes.
            val value = frames.reduce { a, b -> a + b }
            main.post {
                if (enabled && link === this) {
                    @Suppress("DEPRECATION")
                    notifying.value = value
                    app.onCharacteristicChanged(gatt, notifying, value)
                }
            }
        }

        fun drop() {
            if (link === this) link = null
            Shadows.call(shadow, "notifyDisconnection", address)
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            main.post {
                if (newState == BluetoothProfile.STATE_DISCONNECTED && link === this) link = null
                app.onConnectionStateChange(gatt, status, newState)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            main.post { app.onServicesDiscovered(gatt, status) }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            main.post { app.onMtuChanged(gatt, mtu, status) }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            main.post { @Suppress("DEPRECATION") app.onCharacteristicRead(gatt, characteristic, status) }
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            @Suppress("DEPRECATION")
            val on = (descriptor.value?.firstOrNull() ?: 0).toInt() != 0
            main.post {
                app.onDescriptorWrite(gatt, descriptor, status)
                if (descriptor.characteristic === notifying && on && !enabled) {
                    enabled = true
                    // the box greets a phone that listens with its seed and state
                    if (!bootloader()) push(frame(0xA0, seed and 0xFF, seed shr 8), frame(0xA5, if (open.isEmpty()) IDLE else WAITING))
                }
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION")
            val value = characteristic.value?.copyOf() ?: ByteArray(0)
            main.post {
                app.onCharacteristicWrite(gatt, characteristic, status)
                if (link === this) when (characteristic.uuid) {
                    UART_RX -> uart(value)
                    DFU_CONTROL_POINT -> control(value)
                    DFU_PACKET -> packet(value)
                }
            }
        }

        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            main.post { app.onPhyUpdate(gatt, txPhy, rxPhy, status) }
        }

        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            main.post { app.onPhyRead(gatt, txPhy, rxPhy, status) }
        }

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {
            main.post { app.onReadRemoteRssi(gatt, rssi, status) }
        }

        private fun bootloader() = service.uuid == DFU_SERVICE
    }

    /** Robolectric's shadows, reached by name (see the top of this file). */
    private object Shadows {
        fun of(instance: Any): Any =
            Class.forName("org.robolectric.shadow.api.Shadow", true, instance.javaClass.classLoader)
                .getMethod("extract", Any::class.java).invoke(null, instance)

        fun call(shadow: Any, name: String, vararg args: Any?): Any? =
            shadow.javaClass.methods.first { it.name == name && it.parameterCount == args.size }.invoke(shadow, *args)

        /** A ShadowBluetoothDevice.BluetoothGattConnectionInterceptor: called with each new BluetoothGatt. */
        fun interceptor(shadowDevice: Any, onNewGatt: (BluetoothGatt) -> Unit): Any {
            val type = Class.forName(
                "org.robolectric.shadows.ShadowBluetoothDevice\$BluetoothGattConnectionInterceptor",
                true, shadowDevice.javaClass.classLoader,
            )
            return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "onNewGattConnection" -> onNewGatt(args[0] as BluetoothGatt)
                    "equals" -> proxy === args[0]
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "StandInBox interceptor"
                }
            }
        }
    }

    companion object {
        val UART_SERVICE: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        val UART_RX: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        val UART_TX: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        val DFU_SERVICE: UUID = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb")
        val DFU_CONTROL_POINT: UUID = UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50")
        val DFU_PACKET: UUID = UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50")
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /** AppStatus states. */
        const val IDLE = 0
        const val WAITING = 2

        /** The door of a token for the whole box ("Open all"). */
        const val ALL_DOORS = -1

        /** The error code for a token the box can't read (any code the app doesn't name is a system error). */
        const val SYSTEM_ERROR = 99

        private const val COMMAND = 1
        private const val DATA = 2
        private const val CREATE = 0x01
        private const val SET_PRN = 0x02
        private const val CHECKSUM = 0x03
        private const val EXECUTE = 0x04
        private const val SELECT = 0x06
        private const val SUCCESS = 0x01
        private const val OP_CODE_NOT_SUPPORTED = 0x02
        private const val INSUFFICIENT_RESOURCES = 0x04
        private const val OPERATION_NOT_PERMITTED = 0x08
        private val VERSION = Regex("\\d+\\.\\d+\\.\\d+")

        /** A box frame: type, its complement, payload length, payload. */
        fun frame(type: Int, vararg payload: Int): ByteArray =
            byteArrayOf(type.toByte(), type.inv().toByte(), payload.size.toByte()) + ByteArray(payload.size) { payload[it].toByte() }

        /** CRC-16/XMODEM (polynomial 0x1021, initial 0, most significant bit first). */
        fun crc16(bytes: ByteArray, length: Int): Int {
            var crc = 0
            for (i in 0 until length) {
                crc = crc xor ((bytes[i].toInt() and 0xFF) shl 8)
                repeat(8) { crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1 }
            }
            return crc and 0xFFFF
        }

        private fun crc32(bytes: ByteArray) = CRC32().apply { update(bytes) }.value.toInt()

        private fun le32(value: Int) = ByteArray(4) { (value shr (8 * it)).toByte() }

        private fun le32(bytes: ByteArray, at: Int) = (0 until 4).sumOf { (bytes[at + it].toInt() and 0xFF) shl (8 * it) }
    }
}
