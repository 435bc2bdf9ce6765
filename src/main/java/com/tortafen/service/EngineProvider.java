/*
 * Lazily creates one shared EngineBinder from the first service passed in, and returns that same
 * instance on every later call.
 */
package com.tortafen.service;

public class EngineProvider {
    static EngineAidlStub engine;
    protected static EngineAidlStub getInstance(EngineService service) {
        if (engine != null){
            return engine;
        }else{
            engine = new EngineBinder(service);
            return engine;
        }
    }
}
