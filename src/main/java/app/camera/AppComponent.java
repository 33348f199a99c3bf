package app.camera;

/**
 * Declares no members of its own; it only joins the view-model component interfaces for subclasses.
 */
public abstract class AppComponent implements com.airbnb.mvrx.hilt.MavericksViewModelComponent, com.airbnb.mvrx.hilt.HiltMavericksEntryPoint, dagger.hilt.internal.GeneratedComponent {

}
