// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType word() { return new StringArgumentType(); }
    public static String getString(CommandContext<?> context, String name) { return (String) context.arguments.get(name); }
    /**
     * Any token passes; Brigadier's word() limits characters.
     */
    @Override public String parse(String token) { return token; }
}
