// Cases of FilterPredicate.test from another version: nothing builds kinds 4 to 10, and the
// helpers they call (testConnectedState, testAlphanumericId, testRecipeId, testNumericalId,
// filterWriteResult, testConnectionErrorFilter, testContactFilter, ReferenceInvoker) exist nowhere.
// Kept out of the build (tools/excludes.txt, README).
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl;
import de.miritra.melitta.connect.bluetooth.ConnectionRepositoryImpl;
import de.miritra.melitta.connect.service.ServiceContactRepositoryImpl;
import app.staticcontent.ui.ReferenceInvoker;

      case 4:
        ret = BluetoothRepositoryImpl.testConnectedState((ReferenceInvoker) this.argument, p0);
        break;
      case 5:
        ret = BluetoothRepositoryImpl.testAlphanumericId((SetupRepository) this.argument, p0);
        break;
      case 6:
        ret = BluetoothRepositoryImpl.testRecipeId((SetupRepository) this.argument, p0);
        break;
      case 7:
        ret = BluetoothRepositoryImpl.testNumericalId((SetupRepository) this.argument, p0);
        break;
      case 8:
        ret = BluetoothRepositoryImpl.filterWriteResult((ReferenceInvoker) this.argument, p0);
        break;
      case 9:
        ret = ConnectionRepositoryImpl.testConnectionErrorFilter((ReferenceInvoker) this.argument, p0);
        break;
      case 10:
        ret = ServiceContactRepositoryImpl.testContactFilter((ReferenceInvoker) this.argument, p0);
        break;
