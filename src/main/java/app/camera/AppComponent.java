package app.camera;

/**
 * Declares no members of its own; it only joins the two interfaces for subclasses.
 */
public abstract class AppComponent implements com.airbnb.mvrx.hilt.HiltMavericksEntryPoint, dagger.hilt.internal.GeneratedComponent {

}
