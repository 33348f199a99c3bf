package app.camera;

/**
 * Declares no members of its own; it only joins the two interfaces for subclasses.
 */
public abstract class AppComponent implements F0.c_2, p3.a_2 {

}
