/*
 * Wraps a Bluetooth device with its signal strength, raw advertisement bytes, discovery time and
 * fields decoded from those bytes. It can be sent through a Parcel. The scan-result and record
 * constructors stamp findTime and run parseRecord. The MAC and model constructors only set the
 * device and model. parseRecord picks one of several byte layouts by testing fixed offsets.
 */
package com.melranix.base.ble.sanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.util3.BleByteUtils;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class EtekBluetoothDevice implements Parcelable {
    public static final Creator<EtekBluetoothDevice> CREATOR = new Creator<EtekBluetoothDevice>() {
        @Override
        public EtekBluetoothDevice createFromParcel(Parcel source) {
            return new EtekBluetoothDevice(source);
        }

        @Override
        public EtekBluetoothDevice[] newArray(int size) {
            return new EtekBluetoothDevice[size];
        }
    };
    public static final int DEFAULT_TYPE = 1;
    public BluetoothDevice device;
    public int rssi;
    /**
     * Raw scan-record bytes; parseRecord reads fixed indexes from it, up to index 19 in the
     * longest layout.
     */
    public byte[] record;
    public long findTime;
    public int deviceType;
    public int deviceModel;
    public int protocolVersion;
    public int configCmd;
    public int configVersion;
    public int configStatus;
    /**
     * Set true by the two constructors that parse a record, but not written to the parcel, so a
     * copy read back from a Parcel holds false.
     */
    public boolean isNeedDirectConnect;

    @Deprecated
    public EtekBluetoothDevice(BluetoothDevice device) {
        this.device = device;
    }

    public EtekBluetoothDevice(ScanResult result) {
        device = result.getDevice();
        rssi = result.getRssi();
        record = result.getScanRecord().getBytes();
        // Stamped with the wall-clock time when this object is built, not a time taken from the
        // scan result.
        findTime = System.currentTimeMillis();
        isNeedDirectConnect = true;
        parseRecord();
    }

    public EtekBluetoothDevice(BluetoothDevice device, int rssi, byte[] record) {
        this.device = device;
        this.rssi = rssi;
        this.record = record;
        findTime = System.currentTimeMillis();
        isNeedDirectConnect = true;
        parseRecord();
    }

    /**
     * Leaves rssi, record and all decoded fields at their defaults, and findTime at 0.
     */
    public EtekBluetoothDevice(BluetoothDevice device, int deviceModel) {
        this.device = device;
        this.deviceModel = deviceModel;
    }

    public EtekBluetoothDevice(String deviceMac, int deviceModel) {
        // With no default adapter, device stays null; the MAC is upper-cased before the adapter
        // resolves it.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            this.device = mBluetoothAdapter.getRemoteDevice(deviceMac.toUpperCase());
        }
        this.deviceModel = deviceModel;
    }

    public EtekBluetoothDevice(String deviceMac) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            this.device = mBluetoothAdapter.getRemoteDevice(deviceMac.toUpperCase());
        }
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, since the Parcel carries
     * no field names.
     */
    public EtekBluetoothDevice(Parcel in) {
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.rssi = in.readInt();
        this.record = in.createByteArray();
        this.findTime = in.readLong();
        this.deviceType = in.readInt();
        this.deviceModel = in.readInt();
        this.protocolVersion = in.readInt();
        this.configCmd = in.readInt();
        this.configVersion = in.readInt();
        this.configStatus = in.readInt();
    }

    public int getConfigCmd() {
        return this.configCmd;
    }

    public int getConfigStatus() {
        return this.configStatus;
    }

    public int getConfigVersion() {
        return this.configVersion;
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDeviceModel() {
        return this.deviceModel;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public long getFindTime() {
        return this.findTime;
    }

    public int getProtocolVersion() {
        return this.protocolVersion;
    }

    public byte[] getRecord() {
        return this.record;
    }

    public int getRssi() {
        return this.rssi;
    }

    public boolean isNeedDirectConnect() {
        return this.isNeedDirectConnect;
    }

    /**
     * Decoded fields are only overwritten by a matching layout; a record that matches none, or is
     * too short, keeps its earlier values.
     */
    public void parseRecord() {
        // Index 10 is the highest byte read before a layout is chosen, so records under 11 bytes
        // are ignored.
        if (record == null || record.length < 11) {
            return;
        }
        // Bytes are read as unsigned 0 to 255 so they can be compared with constants above 127,
        // such as 208 and 240.
        int validByte_0 = BleByteUtils.toUnsignedInt(record[5]);
        int validByte_1 = BleByteUtils.toUnsignedInt(record[6]);
        int validByte_2 = BleByteUtils.toUnsignedInt(record[9]);
        int validByte_3 = BleByteUtils.toUnsignedInt(record[10]);
        // Bytes 5 and 6 are tested before bytes 9 and 10, so a record that matches both uses the
        // 5/6 layout.
        if (validByte_0 != 16 || validByte_1 != 25) {
            // This layout reads up to index 18, hence the 19-byte minimum; byte 14 feeds both
            // deviceType and, combined with byte 15, deviceModel.
            if (validByte_0 == 208 && validByte_1 == 6) {
                if (record.length < 19) {
                    return;
                }
                this.protocolVersion = BleByteUtils.toInt(record[7]);
                this.deviceType = BleByteUtils.toUnsignedInt(record[14]);
                this.deviceModel = BleByteUtils.combineBytes(record[15], record[14]);
                this.configCmd = BleByteUtils.toUnsignedInt(record[16]);
                this.configVersion = BleByteUtils.toUnsignedInt(record[17]);
                this.configStatus = BleByteUtils.toUnsignedInt(record[18]);
            } else if ((validByte_2 == 240 && validByte_3 == 10) || (validByte_2 == 95 && validByte_3 == 120)) {
                this.deviceType = 197;
                this.deviceModel = 16;
            } else if (validByte_2 == 208 && validByte_3 == 6) {
                // Index 19 is read, so at least 20 bytes are needed.
                if (record.length < 20) {
                    return;
                }
                this.deviceType = BleByteUtils.toUnsignedInt(record[18]);
                this.deviceModel = BleByteUtils.toUnsignedInt(record[19]);
            }
        } else {
            // Example: with byte 5 = 16, byte 6 = 25, byte 9 = 3 and byte 10 = 7, deviceType
            // becomes 3 and deviceModel 7.
            this.deviceType = BleByteUtils.toUnsignedInt(record[9]);
            this.deviceModel = BleByteUtils.toUnsignedInt(record[10]);
        }
    }

    public void setConfigCmd(int configCmd) {
        this.configCmd = configCmd;
    }

    public void setConfigStatus(int configStatus) {
        this.configStatus = configStatus;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setFindTime(long findTime) {
        this.findTime = findTime;
    }

    @Override
    public String toString() {
        return "EtekBluetoothDevice{device=" + this.device + ", rssi=" + this.rssi + ", record=" + Arrays.toString(this.record) + ", findTime=" + this.findTime + ", deviceType=" + this.deviceType + ", deviceModel=" + this.deviceModel + ", protocolVersion=" + this.protocolVersion + ", configCmd=" + this.configCmd + ", configVersion=" + this.configVersion + ", configStatus=" + this.configStatus + ", isNeedDirectConnect=" + this.isNeedDirectConnect + '}';
    }

    public void setNeedDirectConnect(boolean needDirectConnect) {
        this.isNeedDirectConnect = needDirectConnect;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    /**
     * Only stores the bytes; call parseRecord again to refresh the decoded fields.
     */
    public void setRecord(byte[] record) {
        this.record = record;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order; isNeedDirectConnect is not
        // written.
        dest.writeParcelable(this.device, flags);
        dest.writeInt(this.rssi);
        dest.writeByteArray(this.record);
        dest.writeLong(this.findTime);
        dest.writeInt(this.deviceType);
        dest.writeInt(this.deviceModel);
        dest.writeInt(this.protocolVersion);
        dest.writeInt(this.configCmd);
        dest.writeInt(this.configVersion);
        dest.writeInt(this.configStatus);
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
