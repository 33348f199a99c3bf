// Cases of another version dropped from FilterPredicate.java: nothing constructs them and they name
// statics that exist nowhere (the test* and filter* helpers of the repositories). Out of the build.
package app.recipes;

import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl;
import de.miritra.melitta.connect.bluetooth.ConnectionRepositoryImpl;
import de.miritra.melitta.connect.service.ServiceContactRepositoryImpl;

import app.staticcontent.ui.ReferenceInvoker;

      /**
       * Each case casts argument to the type its static helper takes and passes p0 on unchanged;
       * an argument of another type throws ClassCastException before the helper runs.
       */
      case 4:
        ret = BluetoothRepositoryImpl.testConnectedState((ReferenceInvoker) this.argument, p0);
        break;
      /**
       * Cases 5 to 7 take a SetupRepository where the others take a ReferenceInvoker.
       */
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
