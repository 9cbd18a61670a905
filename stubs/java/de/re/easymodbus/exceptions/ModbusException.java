/*
 * Stand-in (not the library's code): the error of a Modbus request, e.g. an exception response of
 * the server or an answer that does not match the request.
 */
package de.re.easymodbus.exceptions;

public class ModbusException extends Exception {
    public ModbusException(String message) {
        super(message);
    }
}
