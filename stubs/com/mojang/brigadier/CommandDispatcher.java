// Stand-in for Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    public int execute(String line, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        for (String token : line.trim().split(" +")) {
            node = node.child(token, context);
            // Brigadier throws CommandSyntaxException here; this stub throws
            // IllegalArgumentException.
            if (node == null) throw new IllegalArgumentException("Unknown command: " + line);
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: " + line);
        return node.command.run(context);
    }
}
