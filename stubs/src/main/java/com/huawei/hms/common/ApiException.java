// Stand-in for Huawei HMS ApiException (not served).
package com.huawei.hms.common;

public class ApiException extends Exception {
}
