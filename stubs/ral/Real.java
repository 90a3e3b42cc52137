/*
 * Stand-in for the ral.Real library (real numbers for Java ME), which no
 * package registry serves. It holds only the members that cbMIDlet calls
 * and does the arithmetic on a double with java.lang.Math.
 */
package ral;

import java.math.BigDecimal;

public class Real {

    public static class NumberFormat {
        public int base = 10;
    }

    private double hodnota;

    public Real() {
    }

    public Real(int a) {
        assign(a);
    }

    public Real(String a) {
        hodnota = Double.parseDouble(a.trim());
    }

    public void assign(Real a)   { hodnota = a.hodnota; }
    public void assign(int a)    { hodnota = a; }

    public void add(Real a) { hodnota += a.hodnota; }
    public void sub(Real a) { hodnota -= a.hodnota; }
    public void mul(Real a) { hodnota *= a.hodnota; }
    public void div(Real a) { hodnota /= a.hodnota; }

    public void neg()  { hodnota = -hodnota; }
    public void sin()  { hodnota = Math.sin(hodnota); }
    public void cos()  { hodnota = Math.cos(hodnota); }
    public void tan()  { hodnota = Math.tan(hodnota); }
    public void acos() { hodnota = Math.acos(hodnota); }
    public void atan() { hodnota = Math.atan(hodnota); }

    public int toInteger() { return (int) hodnota; }

    public boolean lessThan(Real a)     { return hodnota <  a.hodnota; }
    public boolean lessEqual(Real a)    { return hodnota <= a.hodnota; }
    public boolean greaterEqual(Real a) { return hodnota >= a.hodnota; }

    // obycajny desatinny zapis bez exponentu: "58", "-60", "0.25", "29.875"
    public String toString(NumberFormat format) {
        if (Double.isNaN(hodnota) || Double.isInfinite(hodnota))
            return String.valueOf(hodnota);
        return BigDecimal.valueOf(hodnota).stripTrailingZeros().toPlainString();
    }
}
