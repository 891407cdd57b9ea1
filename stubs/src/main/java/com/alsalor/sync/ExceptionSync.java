// Stand-in del modulo com.alsalor.sync (no publicado): error de una llamada a otro sistema.
package com.alsalor.sync;

import com.alsalor.core.extras.Ex;

public class ExceptionSync extends Ex {

    public static final Integer NOT_AUTENTICATED = 401;
    private final Integer code;

    public ExceptionSync(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
