package app.bluetooth.setup

/** The machine tapped was the connected one: the setup disconnected it. */
class BluetoothDisconnectException : Exception()

/** The machine tapped is of another type than the selected one. */
class WrongMachineTypeException : Exception()

/** The machine tapped is bonded already while no machine is selected and no setup completed. */
class DeviceAlreadyBondedException : Exception()
