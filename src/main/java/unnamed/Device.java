/*
 * Immutable description of a device with value equality over all nine fields. The fields are
 * architecture, model, core count, RAM, disk space, simulator flag, state, manufacturer and model
 * class.
 */
package unnamed;

public final class Device extends DeviceReport {
    public final int arch;
    public final String model;
    public final int cores;
    public final long ram;
    public final long diskSpace;
    public final boolean simulator;
    public final int state;
    public final String manufacturer;
    public final String modelClass;

    public Device(final int arch, final String model, final int cores, final long ram, final long diskSpace, final boolean simulator, final int state, final String manufacturer, final String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Compares all nine fields. The three strings are compared through this object's
        // String.equals, so this object's model, manufacturer and modelClass must be non-null.
        if (o instanceof DeviceReport) {
            final Device device = (Device)(DeviceReport)o;
            if (this.arch == device.arch && this.model.equals(device.model) && this.cores == device.cores && this.ram == device.ram && this.diskSpace == device.diskSpace && this.simulator == device.simulator && this.state == device.state && this.manufacturer.equals(device.manufacturer) && this.modelClass.equals(device.modelClass)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from arch ^ 0xF4243, where 0xF4243 is 1000003. For each later field it multiplies
        // by 1000003 and XORs the field in. Longs fold their high 32 bits into the low ones, and
        // booleans map to 1231 or 1237. Example: arch 2 starts the hash at 1000001.
        return ((((((((this.arch ^ 0xF4243) * 1000003 ^ this.model.hashCode()) * 1000003 ^ this.cores) * 1000003 ^ (int)(this.ram ^ this.ram >>> 32)) * 1000003 ^ (int)((long)this.diskSpace ^ (long)this.diskSpace >>> 32)) * 1000003 ^ (this.simulator ? 1231 : 1237)) * 1000003 ^ this.state) * 1000003 ^ this.manufacturer.hashCode()) * 1000003 ^ this.modelClass.hashCode();
    }

    @Override
    public final String toString() {
        return "Device{arch=" + this.arch + ", model=" + this.model + ", cores=" + this.cores + ", ram=" + this.ram + ", diskSpace=" + this.diskSpace + ", simulator=" + this.simulator + ", state=" + this.state + ", manufacturer=" + this.manufacturer + ", modelClass=" + this.modelClass + "}";
    }
}
