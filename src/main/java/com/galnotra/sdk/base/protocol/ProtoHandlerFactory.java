/*
 * Creates protocol handlers by id for ObjectCache: 0 gives a LoginProtoHandler, 1 a
 * BindProtoHandler, and any other id null. These ids select handlers and are not the command
 * numbers the handlers process.
 */
package com.galnotra.sdk.base.protocol;

import com.galnotra.sdk.base.ObjectCache;

public class ProtoHandlerFactory extends ObjectCache{

    @Override
    protected Object createValue(int cmd) {
        return createHandler(cmd);
    }

    protected BaseProtoHandler createHandler(int cmd) {
        BaseProtoHandler handler = null;
        switch (cmd) {
        case 0:
            handler = new LoginProtoHandler();
            break;

        case 1:
            handler = new BindProtoHandler();
            break;
        }

        return handler;
    }
}
