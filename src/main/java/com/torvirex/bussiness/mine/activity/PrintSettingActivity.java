/*
 * Lets the user pick receipt printers. Bluetooth devices found by discovery fill one list that two
 * adapters share, and the local IPv4 address fills a Wi-Fi list. initView registers the discovery
 * receiver and calls checkBluetooth, which goes through the enable request and the location
 * permissions to searchDevices. Found devices and addresses are posted to ListHandler, so the
 * lists refresh on the main thread. Tapping a Bluetooth row bonds and connects on a worker thread,
 * puts the socket into OrderIntentService and starts that service; confirm prints the service's
 * printStr through mSocket.
 */
package com.torvirex.bussiness.mine.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvirex.bussiness.R;
import com.torvirex.bussiness.base.BaseTooBarActivity;
import com.torvirex.bussiness.mine.SocketService;
import com.torvirex.bussiness.mine.adapter.BluePrintAdapter;
import com.torvirex.bussiness.mine.adapter.WifiPrintAdapter;
import com.torvirex.bussiness.order.bean.PrintBean;
import com.torvirex.bussiness.services.OrderIntentService;
import com.torvirex.bussiness.utils.InetAddressUtils;
import com.torvirex.bussiness.utils.MyAppConstant;
import com.torvirex.bussiness.utils.PrintUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmeria.library.utils.GsonUtil;
import com.selmeria.library.widget.MyRadioButton;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

/**
 * @description:打印机设置
 */
public class PrintSettingActivity extends BaseTooBarActivity {
    @BindView(R.id.blue_recycler)
    RecyclerView blue_recycler;
    @BindView(R.id.wifi_recycler)
    RecyclerView wifi_recycler;

    @BindView(R.id.blue_print_checkbox)
    MyRadioButton blue_print_checkbox;
    @BindView(R.id.wifi_print_checkbox)
    MyRadioButton wifi_print_checkbox;

    @BindView(R.id.print_recycler2)
    RecyclerView print_recycler2;
    @BindView(R.id.blue_print_checkbox2)
    MyRadioButton blue_print_checkbox2;
    @BindView(R.id.wifi_print_checkbox2)
    MyRadioButton wifi_print_checkbox2;

    private BluePrintAdapter mAdapter;
    private WifiPrintAdapter mAdapter2;
    /**
     * Holds the addresses that getLocalHostIp appends; mAdapter2 shows it.
     */
    private List<InetAddress> wifiData;

    private BluePrintAdapter mBusinessAdapter;
    /**
     * Filled only by mReceiver after searchDevices clears it; mAdapter and mBusinessAdapter are
     * both built on this same list, so one scan fills both.
     */
    private List<BluetoothDevice> blueData;
    private BluetoothAdapter mBluetoothAdapter;
    public static final int REQUEST_ENABLE_BT = 1;
    private IntentFilter filter;
    /**
     * Set by a type 1 connection and copied to OrderIntentService.mSocket; the confirm button
     * prints through it.
     */
    private BluetoothSocket mSocket;
    private BluetoothSocket mSocket2;

    /**
     * These are requested together in initPermissions, and discovery starts only once every one of
     * them is granted.
     */
    private String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
    private static final int OPEN_SET_REQUEST_CODE = 100;

    @Override
    public int setContentViewID() {
        return R.layout.activity_print_setting;
    }

    @Override
    public void initTooBar() {
        setTitle("打印机设置");
    }

    @Override
    public void initView() {
        blueData = new ArrayList<>();
        blue_recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BluePrintAdapter(blueData);
        blue_recycler.setAdapter(mAdapter);

        print_recycler2.setLayoutManager(new LinearLayoutManager(this));
        mBusinessAdapter = new BluePrintAdapter(blueData);
        print_recycler2.setAdapter(mBusinessAdapter);

        wifiData = new ArrayList<>();
        wifi_recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter2 = new WifiPrintAdapter(wifiData);
        wifi_recycler.setAdapter(mAdapter2);

        // Registered here and unregistered in onDestroy; mReceiver acts only on ACTION_FOUND, so
        // the discovery-finished broadcast changes nothing.
        filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Starts the chain that ends in searchDevices; when the device has no Bluetooth adapter
        // nothing more happens.
        checkBluetooth();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Type 1 stores the socket in mSocket, which the confirm button prints through.
                // Connecting blocks until the printer answers, so it runs on a thread of its own.
                new Thread(() -> pinTargetDevice(1,position)).start();
            }
        });

        mBusinessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Type 2 stores the socket as the service's second printer, OrderIntentService.mSocket2.
                new Thread(() -> pinTargetDevice(2,position)).start();
            }
        });

        mAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_bp_name:
                    // The status query opens a network socket, which Android does not allow on the
                    // main thread. The result is only logged, and SocketService starts whether or
                    // not the query returned error.
                    new Thread(() -> {
                        String posStatus = getPosStatus();
                        Log.i("TAGGG",posStatus+"1111");
                        Intent mIntent = new Intent(PrintSettingActivity.this,
                                SocketService.class);
                        startService(mIntent);
                    }).start();
                break;
            default:
                break;
        }
        });

    }
    /**
     * Connects to MyAppConstant.PRINTER_ADDRESS split at ':' into host and port, so a value like
     * host:9100 connects to host on port 9100. It sends a status query and returns the reply bytes
     * as text, or error on any IOException.
     */
    public String getPosStatus() {
        try {
            String[] printer = MyAppConstant.PRINTER_ADDRESS.split(":");
            Socket sock = new Socket(printer[0], Integer.parseInt(printer[1]));
            sock.setSoTimeout(1 * 1000);
            //发送查询
            OutputStream outStream = sock.getOutputStream();
            // A two-byte query command; the reply is read into a four-byte buffer.
            byte[] command = new byte[2];
            command[0] = 27;
            command[1] = 118;
            outStream.write(command);
            outStream.flush();
            //接收返回值
            InputStream inStream = sock.getInputStream();
            byte[] getbyte = new byte[4];
            // Reads at most four bytes. With the one-second timeout, a printer that does not
            // answer throws SocketTimeoutException, an IOException, so the method returns error.
            inStream.read(getbyte);
            inStream.close();
            outStream.close();
            sock.close();
            // Each byte is written as signed decimal followed by a comma: four zero bytes give
            // 0,0,0,0, and a byte of 0x90 gives -112.
            return getbyte[0]+","+getbyte[1]+","+getbyte[2]+","+getbyte[3]+",";
        } catch (UnknownHostException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
    return "error";
    }


    /**
     * 连接蓝牙打印机. Runs off the main thread: connecting blocks.
     */
    private void pinTargetDevice(int type,int position) {
        // 连接前先取消扫描设备
        mBluetoothAdapter.cancelDiscovery();
        // position indexes blueData, the list both Bluetooth adapters show, so a tap in either
        // list maps to the same device.
        BluetoothDevice btDev = blueData.get(position);
        if (btDev.getBondState() != BluetoothDevice.BOND_BONDED) {
            try {
                Log.d(TAG, "开始配对...");
                // createBond is called by reflection. A true result only means bonding was asked
                // for: the state can read BOND_NONE for a moment before BOND_BONDING. The connect
                // waits (up to 3 s) for bonding to start, then until it has ended, and is made only if bonded.
                Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                Boolean returnValue = (Boolean) createBondMethod.invoke(btDev);
                // A false result from createBond skips both waits and the connect, and the device
                // stays unbonded.
                for (int i = 0; returnValue && i < 30 && btDev.getBondState() == BluetoothDevice.BOND_NONE; i++) {
                    SystemClock.sleep(100);
                }
                // This loop has no limit: the worker thread blocks for as long as the state reads
                // BOND_BONDING.
                while (returnValue && btDev.getBondState() == BluetoothDevice.BOND_BONDING) {
                    SystemClock.sleep(100);
                }
                if (returnValue && btDev.getBondState() == BluetoothDevice.BOND_BONDED) {
                    Log.d(TAG, "配对成功...");
                    runOnUiThread(() -> showToast("配对成功", Toast.LENGTH_SHORT));
                    if (type == 1) {
                        // connectDevice returns null on failure, so a failed connect replaces any
                        // earlier socket of this type with null.
                        mSocket = connectDevice(btDev);
                        OrderIntentService.mSocket = mSocket;
                    }else if (type == 2){
                        mSocket2 = connectDevice(btDev);
                        OrderIntentService.mSocket2 = mSocket2;
                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }else {
            // Already bonded, so it connects straight away. The toast is shown before connecting,
            // so it appears even if the connect then fails.
            runOnUiThread(() -> showToast("配对成功", Toast.LENGTH_SHORT));
            if (type == 1) {
                mSocket = connectDevice(btDev);
                OrderIntentService.mSocket = mSocket;
            }else if (type == 2){
                mSocket2 = connectDevice(btDev);
                OrderIntentService.mSocket2 = mSocket2;
            }
        }
        // Both service sockets are checked, so the service still starts after a failed connect if
        // a socket of the other type is set.
        if (OrderIntentService.mSocket != null || OrderIntentService.mSocket2 != null) {
            OrderIntentService.start(this);
        }
    }

    /**
     * Opens an RFCOMM socket to the first service UUID the device reports and blocks in connect,
     * so callers run it off the main thread. It returns null when getUuids gives null and no
     * socket is made. It also returns null when connect throws, and then it first closes the
     * half-made socket.
     */
    public static BluetoothSocket connectDevice(BluetoothDevice mBluetoothDevice) {
        BluetoothSocket mBluetoothSocket = null;
        try {
            ParcelUuid[] uuidExtra = mBluetoothDevice.getUuids();
            if (null != uuidExtra) {
                mBluetoothSocket = mBluetoothDevice.createRfcommSocketToServiceRecord(
                        UUID.fromString(uuidExtra[0].getUuid().toString()));
                mBluetoothSocket.connect();
            }
            return mBluetoothSocket;
        } catch (IOException e) {
            try {
                if (mBluetoothSocket != null) {
                    mBluetoothSocket.close();
                }
                return null;
            } catch (IOException e1) {
                return null;
            }
        }
    }

    /**
     * When Bluetooth is off, asks the user to turn it on and continues in onActivityResult. When
     * it is on, goes straight to the permission check.
     */
    private void checkBluetooth() {
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBtIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 20);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            } else {
                initPermissions();
            }
        }
    }

    /**
     * 搜索设备
     */
    public void searchDevices() {
        // The list is cleared before each scan; the adapters see new entries only as mReceiver
        // adds devices and posts message 0.
        blueData.clear();
        mBluetoothAdapter.startDiscovery();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted REQUEST_ENABLE_BT continues to the permission check. A refusal is
        // logged and no scan runs.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ENABLE_BT) {

            Log.e("text", "开启蓝牙");
            initPermissions();
        } else if (resultCode == RESULT_CANCELED && requestCode == REQUEST_ENABLE_BT) {
            Log.e("text", "没有开启蓝牙");
        }
    }

    /**
     * Each pair of radio buttons is kept exclusive by hand: checking one unchecks its partner and
     * changes which list is visible.
     */
    @OnClick({R.id.blue_print_checkbox, R.id.wifi_print_checkbox, R.id.blue_print_checkbox2,
            R.id.wifi_print_checkbox2, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.blue_print_checkbox:
                blue_print_checkbox.setChecked(true);
                wifi_print_checkbox.setChecked(false);
                wifi_recycler.setVisibility(View.GONE);
                blue_recycler.setVisibility(View.VISIBLE);
                break;
            case R.id.wifi_print_checkbox:
                blue_print_checkbox.setChecked(false);
                wifi_print_checkbox.setChecked(true);
                blue_recycler.setVisibility(View.GONE);
                wifi_recycler.setVisibility(View.VISIBLE);
                // Each time Wi-Fi is chosen, the local address is looked up again and appended to
                // wifiData.
                getLocalHostIp();
                break;
            case R.id.blue_print_checkbox2:
                blue_print_checkbox2.setChecked(true);
                wifi_print_checkbox2.setChecked(false);
                print_recycler2.setVisibility(View.VISIBLE);
                break;
            case R.id.wifi_print_checkbox2:
                blue_print_checkbox2.setChecked(false);
                wifi_print_checkbox2.setChecked(true);
                print_recycler2.setVisibility(View.GONE);
                break;
            case R.id.confirm:
                // Only the first Bluetooth option prints, through mSocket. The second pair's
                // choice is not read here, and the success toast shows in every case.
                if (blue_print_checkbox.isChecked()) {
                    // printStr is parsed as a JSON array of PrintBean.
                    List<PrintBean> list = GsonUtil.parseJsonArrayWithGson(OrderIntentService.printStr, PrintBean.class);
                    PrintUtil.printOrder(mSocket, list);
                }

                showToast("保存成功");
                break;
        }
    }

    /**
     * Walks every interface and returns the first address that is not loopback and is IPv4, after
     * adding it to wifiData and posting message 1. Returns null when no such address exists or the
     * interfaces cannot be listed.
     */
    public String getLocalHostIp() {//获取本地IP函数

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();//得到每一个网络接口绑定的所有ip

                for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && InetAddressUtils.isIPv4Address(ip.getHostAddress())) {
                        wifiData.add(ip);
                        mHandler.sendEmptyMessage(0x01);
                        return ip.getHostAddress();

                    }
                }
            }

        } catch (SocketException ex) {
            Log.e("GG", "获取本地ip地址失败");
            ex.printStackTrace();
        }

        return null;

    }

    /**
     * The handler is created when the activity is constructed, so it is bound to the main thread's
     * looper. The receiver and getLocalHostIp post their list refreshes through it.
     */
    public Handler mHandler = new ListHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(mReceiver);
    }


    /**
     * Keeps only devices whose major class is IMAGING and skips any address already in blueData.
     * Each new device is added and message 0 is posted so both Bluetooth lists refresh.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                System.out.println("device-------->" + device);
                if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) {
                    for (BluetoothDevice mBean : blueData) {
                        if (mBean.getAddress().equals(device.getAddress())) {
                            return;
                        }
                    }
                    blueData.add(device);
                    mHandler.sendEmptyMessage(0x00);
                }
            }
        }
    };


    /**
     * Holds the activity through a WeakReference so a queued message does not keep a destroyed
     * activity alive. Message 0 refreshes both Bluetooth adapters from blueData and message 1
     * refreshes the Wi-Fi adapter from wifiData; either is dropped once the activity is gone.
     */
    static class ListHandler extends Handler {
        WeakReference weakReference;

        ListHandler(PrintSettingActivity mActivity) {
            weakReference = new WeakReference<PrintSettingActivity>(mActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PrintSettingActivity mActivity = (PrintSettingActivity) weakReference.get();
            switch (msg.what) {
                case 0:
                    if (mActivity != null) {
                        mActivity.mAdapter.replaceData(mActivity.blueData);
                        mActivity.mBusinessAdapter.replaceData(mActivity.blueData);
                    }
                    break;
                case 1:
                    if (mActivity != null) {
                        mActivity.mAdapter2.replaceData(mActivity.wifiData);
                    }
                    break;
            }
        }
    }

    /**
     * Requests the location permissions and continues in onRequestPermissionsResult, or scans at
     * once when all are already held.
     */
    private void initPermissions() {
        if (lacksPermission(permissions)) {
            // 请求权限
            ActivityCompat.requestPermissions(this, permissions,
                    OPEN_SET_REQUEST_CODE);
        } else {
            searchDevices();
        }
    }

    /**
     * 判断是否缺少权限
     */
    public boolean lacksPermission(String[] permissions) {
        // Returns true as soon as one permission is not granted; an empty array gives false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == OPEN_SET_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, is treated as a denial;
            // any single denied permission also stops the scan.
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "未拥有定位权限", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                searchDevices();
            } else {
                Toast.makeText(this, "未拥有定位权限", Toast.LENGTH_LONG).show();
            }
        }
    }
}
