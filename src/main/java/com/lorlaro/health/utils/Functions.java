package com.lorlaro.health.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Named callbacks through which a question fragment hands its answer to the screen that holds
 * it: the screen registers a function under a name, the fragment invokes the name with its
 * event.
 */
public class Functions {

    /**
     * A function that takes one parameter and returns nothing.
     */
    public abstract static class FunctionWithParamOnly<P> {
        public final String functionName;

        public FunctionWithParamOnly(String functionName) {
            this.functionName = functionName;
        }

        public abstract void function(P param);
    }

    private final Map<String, FunctionWithParamOnly<?>> functionsWithParam = new HashMap<>();

    /**
     * Registers the function under its name, replacing one registered before under that name.
     */
    public Functions addFunction(FunctionWithParamOnly<?> function) {
        functionsWithParam.put(function.functionName, function);
        return this;
    }

    /**
     * Calls the function registered under the name with the parameter.
     *
     * @throws FunctionException when no function has that name
     */
    @SuppressWarnings("unchecked")
    public <P> void invokeFunc(String functionName, P param) throws FunctionException {
        FunctionWithParamOnly<P> function = (FunctionWithParamOnly<P>) functionsWithParam.get(functionName);
        if (function == null) {
            throw new FunctionException("no function named " + functionName);
        }
        function.function(param);
    }
}
