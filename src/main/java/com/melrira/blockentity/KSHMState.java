package com.melrira.blockentity;

// Состояние блока КШМ
public enum KSHMState {
    READY,    // готова к спавну
    ACTIVE,   // техника на поле
    COOLDOWN, // техника уничтожена, идёт КД
    WAITING   // игра не запущена
}
