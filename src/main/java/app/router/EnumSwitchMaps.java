/*
 * One int slot per DeviceType constant, sized from DeviceType.values() at class load.
 */
package app.router;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$router$DeviceType = new int[DeviceType.values().length];
}
