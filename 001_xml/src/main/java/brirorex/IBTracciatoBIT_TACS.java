/*
 * Reuses the parent's 697-character layout and rendering and adds no fields.
 */
package brirorex;

public class IBTracciatoBIT_TACS extends IBTracciatoBIT_FD {}
