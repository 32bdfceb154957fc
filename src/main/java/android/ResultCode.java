/*
 * Immutable holder for a single int code on an AbstractPlaceholder base.
 */
package android;

public final class ResultCode extends AbstractPlaceholder {

    public final int code;

    public ResultCode(int value) {
        code = value;
    }

}
