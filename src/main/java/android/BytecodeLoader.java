/*
 * Supplies compiled module bytecode to the QuickJS engine. Module source text is read by path, and
 * depending on a leading marker it is either decoded from Base64 as ready bytecode or compiled
 * from source. An empty read or any failure falls back to the engine's proxy data, except compile
 * errors, which return the engine's default bytecode (the same proxy data field).
 */
package android;

import android.util.Base64;

import com.whl.quickjs.wrapper.QuickJSContext;
import com.whl.quickjs.wrapper.UriUtil;

public final class BytecodeLoader extends QuickJSContext.BytecodeModuleLoader {
    public final QuickJsSpider engine;

    public BytecodeLoader(QuickJsSpider engine) {
        this.engine = engine;
    }

    @Override
    public final String moduleNormalizeName(String baseModuleName, String moduleName) {
        // Relative module names are resolved against the importing module's name before loading.
        return UriUtil.resolve(baseModuleName, moduleName);
    }

    @Override
    public final byte[] getModuleBytecode(String path) {
        String res = ModuleFiles.read(path);
        if (!engine.isEmptyResponse(res)) {
            Throwable error;
            if (!res.startsWith("//DRPY")) {
                if (!res.startsWith("//bb")) {
                    byte[] bytecode;
                    try {
                        // Two library files are compiled under fixed names, and their bytecode is
                        // saved through ModuleFiles. Any other path is compiled under the path
                        // itself.
                        if (path != null && path.contains("cheerio.min.js")) {
                            bytecode = engine.jsContext.compileModule(res, "cheerio.min.js");
                            ModuleFiles.saveBytecode("cheerio.min", bytecode);
                        } else if (path != null && path.contains("crypto-js.js")) {
                            bytecode = engine.jsContext.compileModule(res, "crypto-js.js");
                            ModuleFiles.saveBytecode("crypto-js", bytecode);
                        } else {
                            bytecode = engine.jsContext.compileModule(res, path);
                        }
                    } catch (Throwable e) {
                        e.getMessage();
                        int defaultIndex = SharkConfig.DEFAULT_INDEX;
                        bytecode = engine.proxyData;
                    }
                    return bytecode;
                }
                try {
                    // replace removes every occurrence of the marker, not just the leading one.
                    byte[] bts = Base64.decode(res.replace("//bb", ""), Base64.DEFAULT);
                    // Rebuild the bytecode: leading 'C' marker, then the payload after the 5-byte header.
                    byte[] ntBytes = new byte[bts.length - 4];
                    // Example: 10 decoded bytes give a 6-byte result, with byte 0 set and decoded
                    // bytes 5 to 9 copied to positions 1 to 5. Input shorter than 5 bytes throws,
                    // which leads to the proxy data fallback.
                    ntBytes[0] = 67;
                    System.arraycopy(bts, 5, ntBytes, 1, bts.length - 5);
                    return ntBytes;
                } catch (Throwable e) {
                    error = e;
                }
            } else {
                try {
                    byte[] bytecode = Base64.decode(res.replace("//DRPY", ""), Base64.URL_SAFE);
                    if (bytecode != null && bytecode.length != 0) {
                        // Decoded data is accepted only when it is non-empty and starts with the
                        // same byte value that the other branch writes. Otherwise proxy data is
                        // returned.
                        if (bytecode[0] != 67) {
                            byte firstByte = bytecode[0];
                            int defaultIndex = SharkConfig.DEFAULT_INDEX;
                            bytecode = null;
                        }
                    } else {
                        bytecode = null;
                    }
                    return bytecode == null ? QuickJsSpider.proxyDataOf(engine) : bytecode;
                } catch (Throwable e) {
                    error = e;
                }
            }
            error.getMessage();
            int defaultIndex = SharkConfig.DEFAULT_INDEX;
        }
        return QuickJsSpider.proxyDataOf(engine);
    }
}
