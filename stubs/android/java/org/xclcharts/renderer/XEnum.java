// Stand-in for XCL-Charts' XEnum (library not served): the drawing options the chart understands.
package org.xclcharts.renderer;

public class XEnum {
    public enum DotStyle { HIDE, DOT, RECT }

    public enum LineStyle { SOLID, DOT }

    public enum DyLineStyle { Cross, Horizontal, Vertical }

    /** BEELINE joins the points with straight segments, BEZIERCURVE with a smooth curve. */
    public enum CrurveLineStyle { BEZIERCURVE, BEELINE }

    public enum PanMode { FREE }
}
