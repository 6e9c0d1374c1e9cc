// Stand-in for XCL-Charts' IFormatterTextCallBack (library not served): turns a value into the text drawn for it.
package org.xclcharts.common;

public interface IFormatterTextCallBack {
    String textFormatter(String value);
}
