// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    public Command<S> command;

    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return (T) this; }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return (T) this; }
    public T executes(Command<S> command) { this.command = command; return (T) this; }

    /** The child that takes this token and whose requirement the source meets, or null. */
    public ArgumentBuilder<S, ?> child(String token, CommandContext<S> context) {
        // The first fitting child in insertion order wins; Brigadier prefers a matching literal
        // and tries every remaining branch.
        for (ArgumentBuilder<S, ?> c : children) {
            if (c.requirement.test(context.getSource()) && c.accepts(token, context)) return c;
        }
        return null;
    }

    protected abstract boolean accepts(String token, CommandContext<S> context);
}
