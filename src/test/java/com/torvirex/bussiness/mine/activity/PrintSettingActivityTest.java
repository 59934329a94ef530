/*
 * Drives the printer settings screen under Robolectric. Each test opens the activity with
 * Bluetooth on, feeds it discovery broadcasts made by device, and taps list rows after forcing a
 * layout. It then checks the sockets the activity leaves in OrderIntentService's static mSocket
 * and mSocket2 fields. Those static fields are shared by every test, which is why noPrinters calls
 * OrderIntentService.stop after each one. Printed bytes are captured by draining a socket's output
 * sink on a daemon thread and decoding them as GBK. The last test also runs OrderIntentService's
 * polling loop against orders placed on the server.
 */
package com.torvirex.bussiness.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelUuid;

import androidx.recyclerview.widget.RecyclerView;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.StandIn;
import com.torvirex.bussiness.mine.SocketService;
import com.torvirex.bussiness.order.OrderTests;
import com.torvirex.bussiness.receiver.BlueToothReceiver;
import com.torvirex.bussiness.services.OrderIntentService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrintSettingActivityTest {

    /**
     * Runs after every test, passed or failed, because the connected sockets live in static fields
     * that would otherwise carry into the next test.
     */
    @After
    public void noPrinters() {
        OrderIntentService.stop();
    }

    /** A device as discovery reports it: a printer is of the major class IMAGING. */
    static BluetoothDevice device(String address, String name, int majorClass) throws Exception {
        BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        // BluetoothClass offers no public constructor that takes the class bits, so its int
        // constructor is reached by reflection. This gives the device its major class: the first
        // test shows a PHONE device kept out of the list while IMAGING devices enter it.
        java.lang.reflect.Constructor<BluetoothClass> c = BluetoothClass.class.getDeclaredConstructor(int.class);
        c.setAccessible(true);
        shadowOf(d).setBluetoothClass(c.newInstance(majorClass));
        shadowOf(d).setName(name);
        // One service UUID is set so that a socket can be made on d.getUuids()[0], as the
        // slow-printer test does.
        shadowOf(d).setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")});
        // setCreatedBond(true) sets what createBond returns, so a pairing request from the
        // activity succeeds; the SlowToBond test replaces this with a staged pairing.
        shadowOf(d).setCreatedBond(true);
        return d;
    }

    private static PrintSettingActivity openWithBluetoothOn() {
        assertTrue(StandIn.API.length() > 0);
        Application app = RuntimeEnvironment.getApplication();
        // The location permissions are granted before setup, so the activity already holds them
        // when it opens and starts discovery, as the first test asserts right after opening.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        // The adapter is reported on before the activity is built, so the screen opens as on a
        // phone whose Bluetooth is already enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        return Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
    }

    private static void found(PrintSettingActivity a, BluetoothDevice d) {
        // Sends ACTION_FOUND the way discovery does, then idles the main looper so the activity's
        // receiver has run and its list is updated before the caller counts rows.
        a.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
        shadowOf(a.getMainLooper()).idle();
    }

    private static void tapRow(PrintSettingActivity a, int list, int position) {
        RecyclerView r = a.findViewById(list);
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, and
        // a RecyclerView lays out nothing until it is measured and laid out, so a 1000 by 1000
        // layout is forced first; a position beyond what fits in that height would still have no
        // holder.
        r.measure(0, 0);
        r.layout(0, 0, 1000, 1000);
        StandIn.click(r.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void discoveredPrintersConnectAsPrinterOneAndTwoAndTheTestPrintGoesToPrinterOne() throws Exception {
        PrintSettingActivity a = openWithBluetoothOn();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // Four discoveries arrive: printer A, a phone, printer B, and A again at the same address.
        // The count of 2 asserted below therefore proves both that the phone is left out and that
        // a repeated address adds no second row.
        found(a, device("00:11:22:33:44:01", "打印机A", BluetoothClass.Device.Major.IMAGING));
        found(a, device("00:11:22:33:44:02", "手机", BluetoothClass.Device.Major.PHONE));
        found(a, device("00:11:22:33:44:03", "打印机B", BluetoothClass.Device.Major.IMAGING));
        found(a, device("00:11:22:33:44:01", "打印机A", BluetoothClass.Device.Major.IMAGING));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.blue_recycler)).getAdapter().getItemCount());

        tapRow(a, R.id.blue_recycler, 0);   // the connect runs on a thread of its own
        // The wait needs both the "配对成功" toast and a started service; the service is then checked
        // to be OrderIntentService.
        StandIn.waitFor(() -> "配对成功".equals(ShadowToast.getTextOfLatestToast()) && shadowOf(a).peekNextStartedService() != null);
        BluetoothSocket printer1 = OrderIntentService.mSocket;
        assertNotNull(printer1);
        // The first tap fills only slot one.
        assertNull(OrderIntentService.mSocket2);
        assertEquals(OrderIntentService.class.getName(),
                shadowOf(a).getNextStartedService().getComponent().getClassName());

        // The second-printer checkbox is ticked before its list is tapped. A tap on row 1 of
        // print_recycler2 fills slot two, and assertSame confirms that slot one keeps the very
        // socket it had.
        StandIn.click(a.findViewById(R.id.blue_print_checkbox2));
        tapRow(a, R.id.print_recycler2, 1);
        StandIn.waitFor(() -> OrderIntentService.mSocket2 != null);
        assertSame(printer1, OrderIntentService.mSocket);

        // The sink is drained before confirm is pressed, so no byte of the test print is missed.
        ByteArrayOutputStream printed = drain(shadowOf(OrderIntentService.mSocket).getOutputStreamSink());
        StandIn.click(a.findViewById(R.id.blue_print_checkbox));
        // With the first printer checked, confirm saves ("保存成功") and sends a test print to
        // mSocket. The print is written from another thread, so the shop name is polled for first
        // and the address is checked only once it has arrived.
        StandIn.click(a.findViewById(R.id.confirm));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        StandIn.waitFor(() -> new String(printed.toByteArray(), Charset.forName("GBK")).contains("示例小馆"));
        assertTrue(new String(printed.toByteArray(), Charset.forName("GBK")).contains("示例市示例区示例路2号"));
    }

    @Test
    public void aPrinterSlowToAnswerDoesNotHoldTheScreen() throws Exception {
        PrintSettingActivity a = openWithBluetoothOn();
        BluetoothDevice d = device("00:11:22:33:44:0B", "打印机E", BluetoothClass.Device.Major.IMAGING);
        found(a, d);
        // The test relies on this being the socket the activity connects, which the final identity
        // check proves. blockConnect makes connect wait until the background thread calls
        // unblockConnect 5 s later.
        BluetoothSocket socket = d.createRfcommSocketToServiceRecord(d.getUuids()[0].getUuid());
        shadowOf(socket).blockConnect();
        new Thread(() -> {   // the printer answers after 5 s
            try {
                Thread.sleep(5000);
            } catch (InterruptedException ignored) {
            }
            shadowOf(socket).unblockConnect();
        }).start();
        tapRow(a, R.id.blue_recycler, 0);
        assertNull(OrderIntentService.mSocket);   // the tap came back while the printer was still silent
        StandIn.waitFor(() -> OrderIntentService.mSocket == socket);
    }

    /** A device as a real adapter pairs it: just after createBond the state still reads BOND_NONE, then BOND_BONDING. */
    @Implements(BluetoothDevice.class)
    public static class SlowToBond extends ShadowBluetoothDevice {
        /**
         * -1 means createBond has not been called yet; from createBond on, every state read counts
         * up.
         */
        private int reads = -1;

        @Implementation
        @Override
        protected boolean createBond() {
            reads = 0;
            return true;
        }

        @Implementation
        @Override
        protected int getBondState() {
            if (reads < 0) return BluetoothDevice.BOND_NONE;
            reads++;
            // Reads 1 to 3 give BOND_NONE, 4 to 6 BOND_BONDING, and 7 onward BOND_BONDED. The test
            // below passes only if the activity keeps reading through the NONE and BONDING answers
            // until it sees BONDED.
            return reads <= 3 ? BluetoothDevice.BOND_NONE : reads <= 6 ? BluetoothDevice.BOND_BONDING : BluetoothDevice.BOND_BONDED;
        }
    }

    @Test
    @Config(shadows = SlowToBond.class)
    public void anUnpairedPrinterIsConnectedOncePairingHasStartedAndEnded() throws Exception {
        PrintSettingActivity a = openWithBluetoothOn();
        found(a, device("00:11:22:33:44:0D", "打印机F", BluetoothClass.Device.Major.IMAGING));
        tapRow(a, R.id.blue_recycler, 0);
        StandIn.waitFor(() -> OrderIntentService.mSocket != null);
    }

    @Test
    public void aPrinterDroppingItsLinkIsForgottenAndAutoPrintStopsWithTheLast() throws Exception {
        PrintSettingActivity a = openWithBluetoothOn();
        found(a, device("00:11:22:33:44:05", "打印机C", BluetoothClass.Device.Major.IMAGING));
        tapRow(a, R.id.blue_recycler, 0);
        StandIn.waitFor(() -> OrderIntentService.mSocket != null);
        StandIn.click(a.findViewById(R.id.blue_print_checkbox2));
        // Row 0 of the second list is the same printer, so both slots end up holding sockets to
        // address 05.
        tapRow(a, R.id.print_recycler2, 0);
        StandIn.waitFor(() -> OrderIntentService.mSocket2 != null);
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:05");
        // a real RFCOMM socket knows its remote device; Robolectric's leaves it unset
        ReflectionHelpers.setField(OrderIntentService.mSocket, "mDevice", printer);
        ReflectionHelpers.setField(OrderIntentService.mSocket2, "mDevice", printer);
        BlueToothReceiver receiver = new BlueToothReceiver();
        BluetoothDevice other = device("00:11:22:33:44:09", "耳机", BluetoothClass.Device.Major.AUDIO_VIDEO);
        // A disconnect for an unrelated headset must leave the sockets alone; only the printer's
        // own disconnect clears mSocket and mSocket2.
        receiver.onReceive(a, new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, other));
        assertNotNull(OrderIntentService.mSocket);
        receiver.onReceive(a, new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        assertNull(OrderIntentService.mSocket);
        assertNull(OrderIntentService.mSocket2);
    }

    @Test
    public void wifiListsTheLocalAddressAndAsksThePrinterItsStatus() {
        PrintSettingActivity a = openWithBluetoothOn();
        // Ticking wifi shows the wifi list and hides the Bluetooth list.
        StandIn.click(a.findViewById(R.id.wifi_print_checkbox));
        RecyclerView wifi = a.findViewById(R.id.wifi_recycler);
        assertEquals(android.view.View.VISIBLE, wifi.getVisibility());
        assertEquals(android.view.View.GONE, a.findViewById(R.id.blue_recycler).getVisibility());
        assertEquals("18,0,0,0,", a.getPosStatus());
        // The wifi rows depend on the host machine's network, so the row tap is checked only when
        // there is a row; otherwise the test ends after the visibility and status checks.
        if (wifi.getAdapter().getItemCount() > 0) {
            wifi.measure(0, 0);
            wifi.layout(0, 0, 1000, 1000);
            StandIn.click(wifi.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_bp_name));
            StandIn.waitFor(() -> shadowOf(a).peekNextStartedService() != null);
            assertEquals(SocketService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
        }
    }

    @Test
    public void withAPrinterConnectedNewOrdersPrintOnceEachAndNoneOnceItIsGone() throws Exception {
        int store = StandIn.signIn(StandIn.newPhone());
        // A paid order is placed, plus one placed with paid set to 0, which must never be printed.
        int soup = OrderTests.place(store, "豆浆:4:2");
        OrderTests.place(store, "未付饼:5:1", "paid", "0");
        PrintSettingActivity a = openWithBluetoothOn();
        found(a, device("00:11:22:33:44:07", "打印机D", BluetoothClass.Device.Major.IMAGING));
        tapRow(a, R.id.blue_recycler, 0);
        StandIn.waitFor(() -> shadowOf(a).peekNextStartedService() != null);
        ByteArrayOutputStream printed = drain(shadowOf(OrderIntentService.mSocket).getOutputStreamSink());
        // The service is built from the intent the activity started and given one start command.
        // Its loop runs on the service's own looper thread, which is kept as poller so it can be
        // interrupted and inspected.
        ServiceController<OrderIntentService> service = Robolectric.buildService(OrderIntentService.class,
                shadowOf(a).getNextStartedService()).create().startCommand(0, 1);
        Thread poller = ((Looper) ReflectionHelpers.getField(service.get(), "mServiceLooper")).getThread();
        StandIn.waitFor(() -> gbk(printed).contains(number(soup)));

        int rice = OrderTests.place(store, "炒饭:12:1");
        poller.interrupt(); // ends the 20 s wait: the next poll comes now
        StandIn.waitFor(() -> gbk(printed).contains(number(rice)));
        assertTrue(gbk(printed).contains("炒饭\n  x1    ￥12.00\n"));
        // Splitting on the soup's order number yields one more piece than there are occurrences,
        // so 1 means it was printed once even though two polls have run.
        assertEquals(1, gbk(printed).split(number(soup)).length - 1);
        assertFalse(gbk(printed).contains("未付饼"));

        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:07");
        ReflectionHelpers.setField(OrderIntentService.mSocket, "mDevice", printer);
        // The printer's disconnect clears the slot, so the next poll finds no printer.
        new BlueToothReceiver().onReceive(a, new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        int bun = OrderTests.place(store, "包子:2:1");
        poller.interrupt();
        // Waits until no frame on the poller's stack belongs to OrderIntentService, meaning its
        // loop has returned, before the service is destroyed.
        StandIn.waitFor(() -> Arrays.stream(poller.getStackTrace()).noneMatch(f -> f.getClassName().equals(OrderIntentService.class.getName())));
        service.destroy();
        // The order placed after the printer left is still in the server's printOrder list for the
        // store.
        assertTrue(StandIn.post("order-service/storeOrder/printOrder", "storeId", String.valueOf(store)).toString().contains(number(bun)));
    }

    private static String number(int orderId) {
        // An order is recognised on paper by orderDetailBean.orderNum from its detail.
        return OrderTests.detail(orderId).getAsJsonObject("orderDetailBean").get("orderNum").getAsString();
    }

    private static String gbk(ByteArrayOutputStream printed) {
        // Decodes everything captured so far as GBK, the charset all receipt checks here use.
        return new String(printed.toByteArray(), Charset.forName("GBK"));
    }

    /**
     * Copies the sink into a buffer on a daemon thread until end of stream or an IOException, and
     * returns the buffer at once, so the buffer keeps growing while the caller reads it. The
     * thread is a daemon so a sink that never ends does not keep the test JVM alive.
     */
    public static ByteArrayOutputStream drain(InputStream sink) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Thread t = new Thread(() -> {
            byte[] buf = new byte[512];
            try {
                for (int n = sink.read(buf); n >= 0; n = sink.read(buf)) {
                    // Each chunk is written under out's lock, the monitor that
                    // ByteArrayOutputStream's synchronized toByteArray also takes, so a read on
                    // the test thread never sees half a chunk.
                    synchronized (out) {
                        out.write(buf, 0, n);
                    }
                }
            } catch (java.io.IOException ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
        return out;
    }
}
