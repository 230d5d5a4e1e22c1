// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) { this.name = name; this.type = type; }

    @Override
    protected boolean accepts(String token, CommandContext<S> context) {
        // Always matches; Brigadier rejects tokens the type cannot parse.
        context.arguments.put(name, type.parse(token));
        return true;
    }
}
