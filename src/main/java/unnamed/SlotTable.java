/*
 * Keeps 281 public slots, each filled while the table is built by its own
 * ValueSlotFactory.create() call, with one long setter per slot, five long readers and a bulk copy
 * from another table. Every setter hands its value and its own slot to SlotValueWriter.write, so
 * single writes and bulk copies all reach the slots through that one static call. Reads take a
 * slot's getValue() result, cast it to TimeValue and return its value field. copyFrom walks slots
 * 1 to 281 in ascending order, reading slot N of the other table and passing that long to
 * setValueSlotN here.
 */
package unnamed;

/**
 * Holds a table of value slots that can be written one by one or copied from another table.
 */
public final class SlotTable {

    // EXPLICIT SLOTS

    public final ValueSlot valueSlot1
        = ValueSlotFactory.create();
    /**
     * Each field initializer runs once for every new SlotTable, in declaration order from
     * valueSlot1 upward, before any constructor body. Building one table therefore makes 281 calls
     * to ValueSlotFactory.create(). If any call throws, construction stops and no table is
     * returned. Because the field is final, every later setter call and every copy targets the
     * object stored here for the whole life of the table.
     */
    public final ValueSlot valueSlot2
        = ValueSlotFactory.create();
    /**
     * setValueSlot3 writes this slot, but getValueSlot3 reads valueSlot56 instead. Inside the
     * class, this slot is read only by copyFrom, through a direct field access on the other table.
     */
    public final ValueSlot valueSlot3
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot4
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot5
        = ValueSlotFactory.create();
    /**
     * The class gives slots no starting value of its own. What getValue() returns before any
     * setter runs is whatever ValueSlotFactory.create() put in place. A read from a fresh table
     * therefore succeeds only if that starting content is a TimeValue.
     */
    public final ValueSlot valueSlot6
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot7
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot8
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot9
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot10
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot11
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot12
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot13
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot14
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot15
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot16
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot17
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot18
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot19
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot20
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot21
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot22
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot23
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot24
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot25
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot26
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot27
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot28
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot29
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot30
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot31
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot32
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot33
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot34
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot35
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot36
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot37
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot38
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot39
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot40
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot41
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot42
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot43
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot44
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot45
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot46
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot47
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot48
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot49
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot50
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot51
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot52
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot53
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot54
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot55
        = ValueSlotFactory.create();
    /**
     * This is the slot that getValueSlot3 returns. copyFrom fills it by calling getValueSlot3 on
     * the other table rather than by a direct field read. Both paths reach slot 56, so the copy
     * still lands on the same slot number.
     */
    public final ValueSlot valueSlot56
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot57
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot58
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot59
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot60
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot61
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot62
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot63
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot64
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot65
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot66
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot67
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot68
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot69
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot70
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot71
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot72
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot73
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot74
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot75
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot76
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot77
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot78
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot79
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot80
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot81
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot82
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot83
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot84
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot85
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot86
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot87
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot88
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot89
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot90
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot91
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot92
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot93
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot94
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot95
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot96
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot97
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot98
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot99
        = ValueSlotFactory.create();
    /**
     * The fields are public as well as final, so other classes can reach a slot object directly
     * and skip the setters. Only writes made through setValueSlotN or copyFrom are routed through
     * SlotValueWriter.write by this class.
     */
    public final ValueSlot valueSlot100
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot101
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot102
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot103
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot104
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot105
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot106
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot107
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot108
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot109
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot110
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot111
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot112
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot113
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot114
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot115
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot116
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot117
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot118
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot119
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot120
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot121
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot122
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot123
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot124
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot125
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot126
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot127
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot128
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot129
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot130
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot131
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot132
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot133
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot134
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot135
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot136
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot137
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot138
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot139
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot140
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot141
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot142
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot143
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot144
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot145
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot146
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot147
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot148
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot149
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot150
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot151
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot152
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot153
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot154
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot155
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot156
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot157
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot158
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot159
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot160
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot161
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot162
        = ValueSlotFactory.create();
    /**
     * This slot is the one getValueSlot2 returns. copyFrom fills it with other.getValueSlot2(),
     * which reads the other table's slot 163, so the numbers on both sides still agree.
     */
    public final ValueSlot valueSlot163
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot164
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot165
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot166
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot167
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot168
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot169
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot170
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot171
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot172
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot173
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot174
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot175
        = ValueSlotFactory.create();
    /**
     * This slot is served by getValueSlot4. copyFrom fills it from other.getValueSlot4(), which
     * reads the other table's slot 176.
     */
    public final ValueSlot valueSlot176
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot177
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot178
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot179
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot180
        = ValueSlotFactory.create();
    /**
     * This slot is served by getValueSlot5, the last of the five readers. copyFrom fills it from
     * other.getValueSlot5(), which reads the other table's slot 181.
     */
    public final ValueSlot valueSlot181
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot182
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot183
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot184
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot185
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot186
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot187
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot188
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot189
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot190
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot191
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot192
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot193
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot194
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot195
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot196
        = ValueSlotFactory.create();
    /**
     * setValueSlot197 is the first setter declared, yet this slot sits far down the field list.
     * The order in which setters are declared has no link to the order of field creation or to the
     * order copyFrom follows.
     */
    public final ValueSlot valueSlot197
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot198
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot199
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot200
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot201
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot202
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot203
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot204
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot205
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot206
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot207
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot208
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot209
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot210
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot211
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot212
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot213
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot214
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot215
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot216
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot217
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot218
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot219
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot220
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot221
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot222
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot223
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot224
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot225
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot226
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot227
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot228
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot229
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot230
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot231
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot232
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot233
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot234
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot235
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot236
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot237
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot238
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot239
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot240
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot241
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot242
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot243
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot244
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot245
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot246
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot247
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot248
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot249
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot250
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot251
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot252
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot253
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot254
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot255
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot256
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot257
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot258
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot259
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot260
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot261
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot262
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot263
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot264
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot265
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot266
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot267
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot268
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot269
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot270
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot271
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot272
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot273
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot274
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot275
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot276
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot277
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot278
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot279
        = ValueSlotFactory.create();
    public final ValueSlot valueSlot280
        = ValueSlotFactory.create();
    /**
     * This is the highest-numbered slot, and copyFrom ends with it. A new slot needs its own
     * field, a setValueSlotN method and a call in copyFrom. Without the copyFrom call, copying
     * from another table would skip it with no error.
     */
    public final ValueSlot valueSlot281
        = ValueSlotFactory.create();

    // WRITE SLOT VALUE ACTION

    public void setValueSlot197(long value) {
        // The caller's long and this table's valueSlot197 go to SlotValueWriter.write, value first
        // and slot second. The setter adds no check, so zero, negative values, Long.MIN_VALUE and
        // Long.MAX_VALUE all reach write unchanged. Any exception thrown by write passes straight
        // out to the caller.
        SlotValueWriter.write(value, valueSlot197);
    }
    public void setValueSlot66(long value) {
        // Each setter touches only its own field. From this class's side, setting slot 66 before
        // or after any other slot makes no difference to that other slot. Calling the setter twice
        // with the same long passes it to write twice, and what the slot holds afterwards is
        // decided by SlotValueWriter.write.
        SlotValueWriter.write(value, valueSlot66);
    }
    public void setValueSlot96(long value) {
        SlotValueWriter.write(value, valueSlot96);
    }
    public void setValueSlot271(long value) {
        SlotValueWriter.write(value, valueSlot271);
    }
    public void setValueSlot30(long value) {
        SlotValueWriter.write(value, valueSlot30);
    }
    public void setValueSlot29(long value) {
        SlotValueWriter.write(value, valueSlot29);
    }
    public void setValueSlot71(long value) {
        SlotValueWriter.write(value, valueSlot71);
    }
    public void setValueSlot161(long value) {
        SlotValueWriter.write(value, valueSlot161);
    }
    public void setValueSlot269(long value) {
        SlotValueWriter.write(value, valueSlot269);
    }
    public void setValueSlot100(long value) {
        SlotValueWriter.write(value, valueSlot100);
    }
    public void setValueSlot28(long value) {
        SlotValueWriter.write(value, valueSlot28);
    }
    public void setValueSlot85(long value) {
        SlotValueWriter.write(value, valueSlot85);
    }
    public void setValueSlot162(long value) {
        SlotValueWriter.write(value, valueSlot162);
    }
    public void setValueSlot270(long value) {
        SlotValueWriter.write(value, valueSlot270);
    }
    public void setValueSlot94(long value) {
        SlotValueWriter.write(value, valueSlot94);
    }
    public void setValueSlot3(long value) {
        // Only slot 3 is written. getValueSlot3() called afterwards reads slot 56, so it reflects
        // slot 56 and not this call. For example, setValueSlot3(7) does not change what
        // getValueSlot3() returns.
        SlotValueWriter.write(value, valueSlot3);
    }
    public void setValueSlot90(long value) {
        SlotValueWriter.write(value, valueSlot90);
    }
    public void setValueSlot194(long value) {
        SlotValueWriter.write(value, valueSlot194);
    }
    public void setValueSlot232(long value) {
        SlotValueWriter.write(value, valueSlot232);
    }
    public void setValueSlot98(long value) {
        SlotValueWriter.write(value, valueSlot98);
    }
    public void setValueSlot15(long value) {
        SlotValueWriter.write(value, valueSlot15);
    }
    public void setValueSlot82(long value) {
        SlotValueWriter.write(value, valueSlot82);
    }
    public void setValueSlot121(long value) {
        SlotValueWriter.write(value, valueSlot121);
    }
    public void setValueSlot262(long value) {
        SlotValueWriter.write(value, valueSlot262);
    }
    public void setValueSlot101(long value) {
        SlotValueWriter.write(value, valueSlot101);
    }
    public void setValueSlot16(long value) {
        SlotValueWriter.write(value, valueSlot16);
    }
    public void setValueSlot83(long value) {
        SlotValueWriter.write(value, valueSlot83);
    }
    public void setValueSlot124(long value) {
        SlotValueWriter.write(value, valueSlot124);
    }
    public void setValueSlot260(long value) {
        SlotValueWriter.write(value, valueSlot260);
    }
    public void setValueSlot104(long value) {
        SlotValueWriter.write(value, valueSlot104);
    }
    public void setValueSlot19(long value) {
        SlotValueWriter.write(value, valueSlot19);
    }
    public void setValueSlot88(long value) {
        SlotValueWriter.write(value, valueSlot88);
    }
    public void setValueSlot122(long value) {
        SlotValueWriter.write(value, valueSlot122);
    }
    public void setValueSlot261(long value) {
        SlotValueWriter.write(value, valueSlot261);
    }
    public void setValueSlot109(long value) {
        SlotValueWriter.write(value, valueSlot109);
    }
    public void setValueSlot17(long value) {
        SlotValueWriter.write(value, valueSlot17);
    }
    public void setValueSlot86(long value) {
        SlotValueWriter.write(value, valueSlot86);
    }
    public void setValueSlot123(long value) {
        SlotValueWriter.write(value, valueSlot123);
    }
    public void setValueSlot236(long value) {
        SlotValueWriter.write(value, valueSlot236);
    }
    public void setValueSlot102(long value) {
        SlotValueWriter.write(value, valueSlot102);
    }
    public void setValueSlot18(long value) {
        SlotValueWriter.write(value, valueSlot18);
    }
    public void setValueSlot91(long value) {
        // Nothing here synchronizes. If two threads call setters at once, each call goes to
        // SlotValueWriter.write at once. Any ordering between concurrent writes to one slot is
        // left to SlotValueWriter and ValueSlot.
        SlotValueWriter.write(value, valueSlot91);
    }
    public void setValueSlot165(long value) {
        SlotValueWriter.write(value, valueSlot165);
    }
    public void setValueSlot274(long value) {
        SlotValueWriter.write(value, valueSlot274);
    }
    public void setValueSlot107(long value) {
        SlotValueWriter.write(value, valueSlot107);
    }
    public void setValueSlot160(long value) {
        SlotValueWriter.write(value, valueSlot160);
    }
    public void setValueSlot84(long value) {
        SlotValueWriter.write(value, valueSlot84);
    }
    public void setValueSlot151(long value) {
        SlotValueWriter.write(value, valueSlot151);
    }
    public void setValueSlot272(long value) {
        SlotValueWriter.write(value, valueSlot272);
    }
    public void setValueSlot105(long value) {
        SlotValueWriter.write(value, valueSlot105);
    }
    public void setValueSlot139(long value) {
        SlotValueWriter.write(value, valueSlot139);
    }
    public void setValueSlot89(long value) {
        SlotValueWriter.write(value, valueSlot89);
    }
    public void setValueSlot222(long value) {
        SlotValueWriter.write(value, valueSlot222);
    }
    public void setValueSlot273(long value) {
        SlotValueWriter.write(value, valueSlot273);
    }
    public void setValueSlot110(long value) {
        SlotValueWriter.write(value, valueSlot110);
    }
    public void setValueSlot142(long value) {
        SlotValueWriter.write(value, valueSlot142);
    }
    public void setValueSlot87(long value) {
        SlotValueWriter.write(value, valueSlot87);
    }
    public void setValueSlot223(long value) {
        SlotValueWriter.write(value, valueSlot223);
    }
    public void setValueSlot237(long value) {
        SlotValueWriter.write(value, valueSlot237);
    }
    public void setValueSlot103(long value) {
        SlotValueWriter.write(value, valueSlot103);
    }
    public void setValueSlot140(long value) {
        SlotValueWriter.write(value, valueSlot140);
    }
    public void setValueSlot72(long value) {
        SlotValueWriter.write(value, valueSlot72);
    }
    public void setValueSlot143(long value) {
        SlotValueWriter.write(value, valueSlot143);
    }
    public void setValueSlot277(long value) {
        SlotValueWriter.write(value, valueSlot277);
    }
    public void setValueSlot108(long value) {
        SlotValueWriter.write(value, valueSlot108);
    }
    public void setValueSlot141(long value) {
        SlotValueWriter.write(value, valueSlot141);
    }
    public void setValueSlot75(long value) {
        SlotValueWriter.write(value, valueSlot75);
    }
    public void setValueSlot144(long value) {
        SlotValueWriter.write(value, valueSlot144);
    }
    public void setValueSlot275(long value) {
        SlotValueWriter.write(value, valueSlot275);
    }
    public void setValueSlot106(long value) {
        SlotValueWriter.write(value, valueSlot106);
    }
    public void setValueSlot34(long value) {
        SlotValueWriter.write(value, valueSlot34);
    }
    public void setValueSlot80(long value) {
        SlotValueWriter.write(value, valueSlot80);
    }
    public void setValueSlot23(long value) {
        SlotValueWriter.write(value, valueSlot23);
    }
    public void setValueSlot276(long value) {
        SlotValueWriter.write(value, valueSlot276);
    }
    public void setValueSlot189(long value) {
        SlotValueWriter.write(value, valueSlot189);
    }
    public void setValueSlot35(long value) {
        SlotValueWriter.write(value, valueSlot35);
    }
    public void setValueSlot73(long value) {
        SlotValueWriter.write(value, valueSlot73);
    }
    public void setValueSlot159(long value) {
        SlotValueWriter.write(value, valueSlot159);
    }
    public void setValueSlot226(long value) {
        SlotValueWriter.write(value, valueSlot226);
    }
    public void setValueSlot192(long value) {
        SlotValueWriter.write(value, valueSlot192);
    }
    public void setValueSlot33(long value) {
        SlotValueWriter.write(value, valueSlot33);
    }
    public void setValueSlot78(long value) {
        SlotValueWriter.write(value, valueSlot78);
    }
    public void setValueSlot166(long value) {
        SlotValueWriter.write(value, valueSlot166);
    }
    public void setValueSlot244(long value) {
        SlotValueWriter.write(value, valueSlot244);
    }
    public void setValueSlot190(long value) {
        SlotValueWriter.write(value, valueSlot190);
    }
    public void setValueSlot36(long value) {
        SlotValueWriter.write(value, valueSlot36);
    }
    public void setValueSlot76(long value) {
        SlotValueWriter.write(value, valueSlot76);
    }
    public void setValueSlot167(long value) {
        SlotValueWriter.write(value, valueSlot167);
    }
    public void setValueSlot242(long value) {
        SlotValueWriter.write(value, valueSlot242);
    }
    public void setValueSlot191(long value) {
        SlotValueWriter.write(value, valueSlot191);
    }
    public void setValueSlot163(long value) {
        // This setter is paired with getValueSlot2. If SlotValueWriter.write leaves slot 163
        // holding a TimeValue whose value is the one passed, then setValueSlot163(5) followed by
        // getValueSlot2() yields 5.
        SlotValueWriter.write(value, valueSlot163);
    }
    public void setValueSlot81(long value) {
        SlotValueWriter.write(value, valueSlot81);
    }
    public void setValueSlot169(long value) {
        SlotValueWriter.write(value, valueSlot169);
    }
    public void setValueSlot243(long value) {
        SlotValueWriter.write(value, valueSlot243);
    }
    public void setValueSlot111(long value) {
        SlotValueWriter.write(value, valueSlot111);
    }
    public void setValueSlot164(long value) {
        SlotValueWriter.write(value, valueSlot164);
    }
    public void setValueSlot74(long value) {
        SlotValueWriter.write(value, valueSlot74);
    }
    public void setValueSlot168(long value) {
        SlotValueWriter.write(value, valueSlot168);
    }
    public void setValueSlot231(long value) {
        SlotValueWriter.write(value, valueSlot231);
    }
    public void setValueSlot114(long value) {
        SlotValueWriter.write(value, valueSlot114);
    }
    public void setValueSlot199(long value) {
        SlotValueWriter.write(value, valueSlot199);
    }
    public void setValueSlot79(long value) {
        SlotValueWriter.write(value, valueSlot79);
    }
    public void setValueSlot174(long value) {
        SlotValueWriter.write(value, valueSlot174);
    }
    public void setValueSlot259(long value) {
        SlotValueWriter.write(value, valueSlot259);
    }
    public void setValueSlot116(long value) {
        SlotValueWriter.write(value, valueSlot116);
    }
    public void setValueSlot39(long value) {
        SlotValueWriter.write(value, valueSlot39);
    }
    public void setValueSlot77(long value) {
        SlotValueWriter.write(value, valueSlot77);
    }
    public void setValueSlot175(long value) {
        SlotValueWriter.write(value, valueSlot175);
    }
    public void setValueSlot257(long value) {
        SlotValueWriter.write(value, valueSlot257);
    }
    public void setValueSlot117(long value) {
        SlotValueWriter.write(value, valueSlot117);
    }
    public void setValueSlot41(long value) {
        SlotValueWriter.write(value, valueSlot41);
    }
    public void setValueSlot281(long value) {
        // This writes the highest-numbered slot. copyFrom calls it last, so when it returns
        // normally, every lower-numbered slot has already been handed its value.
        SlotValueWriter.write(value, valueSlot281);
    }
    public void setValueSlot170(long value) {
        SlotValueWriter.write(value, valueSlot170);
    }
    public void setValueSlot258(long value) {
        SlotValueWriter.write(value, valueSlot258);
    }
    public void setValueSlot112(long value) {
        SlotValueWriter.write(value, valueSlot112);
    }
    public void setValueSlot40(long value) {
        SlotValueWriter.write(value, valueSlot40);
    }
    public void setValueSlot138(long value) {
        SlotValueWriter.write(value, valueSlot138);
    }
    public void setValueSlot173(long value) {
        SlotValueWriter.write(value, valueSlot173);
    }
    public void setValueSlot227(long value) {
        SlotValueWriter.write(value, valueSlot227);
    }
    public void setValueSlot115(long value) {
        SlotValueWriter.write(value, valueSlot115);
    }
    public void setValueSlot54(long value) {
        SlotValueWriter.write(value, valueSlot54);
    }
    public void setValueSlot125(long value) {
        SlotValueWriter.write(value, valueSlot125);
    }
    public void setValueSlot171(long value) {
        SlotValueWriter.write(value, valueSlot171);
    }
    public void setValueSlot247(long value) {
        SlotValueWriter.write(value, valueSlot247);
    }
    public void setValueSlot113(long value) {
        SlotValueWriter.write(value, valueSlot113);
    }
    public void setValueSlot52(long value) {
        SlotValueWriter.write(value, valueSlot52);
    }
    public void setValueSlot128(long value) {
        SlotValueWriter.write(value, valueSlot128);
    }
    public void setValueSlot172(long value) {
        SlotValueWriter.write(value, valueSlot172);
    }
    public void setValueSlot245(long value) {
        SlotValueWriter.write(value, valueSlot245);
    }
    public void setValueSlot118(long value) {
        SlotValueWriter.write(value, valueSlot118);
    }
    public void setValueSlot55(long value) {
        SlotValueWriter.write(value, valueSlot55);
    }
    public void setValueSlot126(long value) {
        SlotValueWriter.write(value, valueSlot126);
    }
    public void setValueSlot193(long value) {
        SlotValueWriter.write(value, valueSlot193);
    }
    public void setValueSlot246(long value) {
        SlotValueWriter.write(value, valueSlot246);
    }
    public void setValueSlot216(long value) {
        SlotValueWriter.write(value, valueSlot216);
    }
    public void setValueSlot53(long value) {
        SlotValueWriter.write(value, valueSlot53);
    }
    public void setValueSlot127(long value) {
        SlotValueWriter.write(value, valueSlot127);
    }
    public void setValueSlot203(long value) {
        SlotValueWriter.write(value, valueSlot203);
    }
    public void setValueSlot228(long value) {
        SlotValueWriter.write(value, valueSlot228);
    }
    public void setValueSlot217(long value) {
        SlotValueWriter.write(value, valueSlot217);
    }
    public void setValueSlot51(long value) {
        SlotValueWriter.write(value, valueSlot51);
    }
    public void setValueSlot129(long value) {
        SlotValueWriter.write(value, valueSlot129);
    }
    public void setValueSlot215(long value) {
        SlotValueWriter.write(value, valueSlot215);
    }
    public void setValueSlot250(long value) {
        // The setter returns nothing, so a caller cannot tell from the call whether write kept,
        // changed or rejected the value. Any check has to read the slot afterwards through its
        // getValue().
        SlotValueWriter.write(value, valueSlot250);
    }
    public void setValueSlot218(long value) {
        SlotValueWriter.write(value, valueSlot218);
    }
    public void setValueSlot44(long value) {
        SlotValueWriter.write(value, valueSlot44);
    }
    public void setValueSlot130(long value) {
        SlotValueWriter.write(value, valueSlot130);
    }
    public void setValueSlot213(long value) {
        SlotValueWriter.write(value, valueSlot213);
    }
    public void setValueSlot248(long value) {
        SlotValueWriter.write(value, valueSlot248);
    }
    public void setValueSlot219(long value) {
        SlotValueWriter.write(value, valueSlot219);
    }
    public void setValueSlot49(long value) {
        SlotValueWriter.write(value, valueSlot49);
    }
    public void setValueSlot136(long value) {
        SlotValueWriter.write(value, valueSlot136);
    }
    public void setValueSlot214(long value) {
        SlotValueWriter.write(value, valueSlot214);
    }
    public void setValueSlot249(long value) {
        SlotValueWriter.write(value, valueSlot249);
    }
    public void setValueSlot176(long value) {
        // Slot 176 is the slot getValueSlot4 reads. A value written here is what getValueSlot4
        // later unpacks, provided the slot then holds a TimeValue.
        SlotValueWriter.write(value, valueSlot176);
    }
    public void setValueSlot22(long value) {
        SlotValueWriter.write(value, valueSlot22);
    }
    public void setValueSlot42(long value) {
        SlotValueWriter.write(value, valueSlot42);
    }
    public void setValueSlot134(long value) {
        SlotValueWriter.write(value, valueSlot134);
    }
    public void setValueSlot198(long value) {
        SlotValueWriter.write(value, valueSlot198);
    }
    public void setValueSlot225(long value) {
        SlotValueWriter.write(value, valueSlot225);
    }
    public void setValueSlot179(long value) {
        SlotValueWriter.write(value, valueSlot179);
    }
    public void setValueSlot1(long value) {
        // Slot 1 is the only slot whose setter and reader share a number. setValueSlot1 writes the
        // slot that getValueSlot1 reads back.
        SlotValueWriter.write(value, valueSlot1);
    }
    public void setValueSlot47(long value) {
        SlotValueWriter.write(value, valueSlot47);
    }
    public void setValueSlot135(long value) {
        SlotValueWriter.write(value, valueSlot135);
    }
    public void setValueSlot32(long value) {
        SlotValueWriter.write(value, valueSlot32);
    }
    public void setValueSlot241(long value) {
        SlotValueWriter.write(value, valueSlot241);
    }
    public void setValueSlot177(long value) {
        SlotValueWriter.write(value, valueSlot177);
    }
    public void setValueSlot2(long value) {
        // Slot 2 has a setter but no reader of its own, because getValueSlot2 is bound to slot
        // 163. Inside this class, slot 2 is read only by copyFrom's direct field access on the
        // other table.
        SlotValueWriter.write(value, valueSlot2);
    }
    public void setValueSlot45(long value) {
        SlotValueWriter.write(value, valueSlot45);
    }
    public void setValueSlot133(long value) {
        SlotValueWriter.write(value, valueSlot133);
    }
    public void setValueSlot186(long value) {
        SlotValueWriter.write(value, valueSlot186);
    }
    public void setValueSlot239(long value) {
        SlotValueWriter.write(value, valueSlot239);
    }
    public void setValueSlot180(long value) {
        SlotValueWriter.write(value, valueSlot180);
    }
    public void setValueSlot21(long value) {
        SlotValueWriter.write(value, valueSlot21);
    }
    public void setValueSlot50(long value) {
        SlotValueWriter.write(value, valueSlot50);
    }
    public void setValueSlot137(long value) {
        SlotValueWriter.write(value, valueSlot137);
    }
    public void setValueSlot200(long value) {
        SlotValueWriter.write(value, valueSlot200);
    }
    public void setValueSlot240(long value) {
        SlotValueWriter.write(value, valueSlot240);
    }
    public void setValueSlot178(long value) {
        SlotValueWriter.write(value, valueSlot178);
    }
    public void setValueSlot4(long value) {
        // Like slot 2, slot 4 has no reader that shares its number; getValueSlot4 looks at slot
        // 176. Code that needs slot 4's content reaches it through the public field.
        SlotValueWriter.write(value, valueSlot4);
    }
    public void setValueSlot43(long value) {
        SlotValueWriter.write(value, valueSlot43);
    }
    public void setValueSlot131(long value) {
        SlotValueWriter.write(value, valueSlot131);
    }
    public void setValueSlot206(long value) {
        SlotValueWriter.write(value, valueSlot206);
    }
    public void setValueSlot229(long value) {
        SlotValueWriter.write(value, valueSlot229);
    }
    public void setValueSlot181(long value) {
        // Slot 181 is the slot getValueSlot5 reads. copyFrom writes it through this setter with
        // the value taken from the other table's getValueSlot5().
        SlotValueWriter.write(value, valueSlot181);
    }
    public void setValueSlot20(long value) {
        SlotValueWriter.write(value, valueSlot20);
    }
    public void setValueSlot48(long value) {
        SlotValueWriter.write(value, valueSlot48);
    }
    public void setValueSlot154(long value) {
        SlotValueWriter.write(value, valueSlot154);
    }
    public void setValueSlot204(long value) {
        SlotValueWriter.write(value, valueSlot204);
    }
    public void setValueSlot253(long value) {
        SlotValueWriter.write(value, valueSlot253);
    }
    public void setValueSlot184(long value) {
        SlotValueWriter.write(value, valueSlot184);
    }
    public void setValueSlot5(long value) {
        // The like-numbered reader getValueSlot5 looks at slot 181, so a value set here is not
        // what getValueSlot5 returns.
        SlotValueWriter.write(value, valueSlot5);
    }
    public void setValueSlot46(long value) {
        SlotValueWriter.write(value, valueSlot46);
    }
    public void setValueSlot152(long value) {
        SlotValueWriter.write(value, valueSlot152);
    }
    public void setValueSlot205(long value) {
        SlotValueWriter.write(value, valueSlot205);
    }
    public void setValueSlot251(long value) {
        SlotValueWriter.write(value, valueSlot251);
    }
    public void setValueSlot182(long value) {
        SlotValueWriter.write(value, valueSlot182);
    }
    public void setValueSlot14(long value) {
        SlotValueWriter.write(value, valueSlot14);
    }
    public void setValueSlot56(long value) {
        // Slot 56 is the slot getValueSlot3 reads. If write leaves a TimeValue here,
        // setValueSlot56(9) makes getValueSlot3() return 9.
        SlotValueWriter.write(value, valueSlot56);
    }
    public void setValueSlot153(long value) {
        SlotValueWriter.write(value, valueSlot153);
    }
    public void setValueSlot195(long value) {
        SlotValueWriter.write(value, valueSlot195);
    }
    public void setValueSlot252(long value) {
        SlotValueWriter.write(value, valueSlot252);
    }
    public void setValueSlot185(long value) {
        SlotValueWriter.write(value, valueSlot185);
    }
    public void setValueSlot9(long value) {
        SlotValueWriter.write(value, valueSlot9);
    }
    public void setValueSlot59(long value) {
        SlotValueWriter.write(value, valueSlot59);
    }
    public void setValueSlot132(long value) {
        SlotValueWriter.write(value, valueSlot132);
    }
    public void setValueSlot233(long value) {
        SlotValueWriter.write(value, valueSlot233);
    }
    public void setValueSlot230(long value) {
        SlotValueWriter.write(value, valueSlot230);
    }
    public void setValueSlot183(long value) {
        SlotValueWriter.write(value, valueSlot183);
    }
    public void setValueSlot13(long value) {
        SlotValueWriter.write(value, valueSlot13);
    }
    public void setValueSlot64(long value) {
        SlotValueWriter.write(value, valueSlot64);
    }
    public void setValueSlot37(long value) {
        SlotValueWriter.write(value, valueSlot37);
    }
    public void setValueSlot265(long value) {
        SlotValueWriter.write(value, valueSlot265);
    }
    public void setValueSlot256(long value) {
        SlotValueWriter.write(value, valueSlot256);
    }
    public void setValueSlot147(long value) {
        SlotValueWriter.write(value, valueSlot147);
    }
    public void setValueSlot11(long value) {
        SlotValueWriter.write(value, valueSlot11);
    }
    public void setValueSlot69(long value) {
        SlotValueWriter.write(value, valueSlot69);
    }
    public void setValueSlot38(long value) {
        SlotValueWriter.write(value, valueSlot38);
    }
    public void setValueSlot263(long value) {
        SlotValueWriter.write(value, valueSlot263);
    }
    public void setValueSlot254(long value) {
        SlotValueWriter.write(value, valueSlot254);
    }
    public void setValueSlot146(long value) {
        SlotValueWriter.write(value, valueSlot146);
    }
    public void setValueSlot10(long value) {
        SlotValueWriter.write(value, valueSlot10);
    }
    public void setValueSlot61(long value) {
        SlotValueWriter.write(value, valueSlot61);
    }
    public void setValueSlot224(long value) {
        SlotValueWriter.write(value, valueSlot224);
    }
    public void setValueSlot264(long value) {
        SlotValueWriter.write(value, valueSlot264);
    }
    public void setValueSlot255(long value) {
        SlotValueWriter.write(value, valueSlot255);
    }
    public void setValueSlot149(long value) {
        SlotValueWriter.write(value, valueSlot149);
    }
    public void setValueSlot6(long value) {
        SlotValueWriter.write(value, valueSlot6);
    }
    public void setValueSlot57(long value) {
        SlotValueWriter.write(value, valueSlot57);
    }
    public void setValueSlot155(long value) {
        SlotValueWriter.write(value, valueSlot155);
    }
    public void setValueSlot238(long value) {
        SlotValueWriter.write(value, valueSlot238);
    }
    public void setValueSlot119(long value) {
        SlotValueWriter.write(value, valueSlot119);
    }
    public void setValueSlot150(long value) {
        SlotValueWriter.write(value, valueSlot150);
    }
    public void setValueSlot7(long value) {
        SlotValueWriter.write(value, valueSlot7);
    }
    public void setValueSlot62(long value) {
        SlotValueWriter.write(value, valueSlot62);
    }
    public void setValueSlot158(long value) {
        SlotValueWriter.write(value, valueSlot158);
    }
    public void setValueSlot280(long value) {
        SlotValueWriter.write(value, valueSlot280);
    }
    public void setValueSlot220(long value) {
        SlotValueWriter.write(value, valueSlot220);
    }
    public void setValueSlot145(long value) {
        SlotValueWriter.write(value, valueSlot145);
    }
    public void setValueSlot12(long value) {
        SlotValueWriter.write(value, valueSlot12);
    }
    public void setValueSlot67(long value) {
        SlotValueWriter.write(value, valueSlot67);
    }
    public void setValueSlot156(long value) {
        // The long parameter is a primitive passed by value, so nothing done inside write can
        // change the caller's variable.
        SlotValueWriter.write(value, valueSlot156);
    }
    public void setValueSlot278(long value) {
        SlotValueWriter.write(value, valueSlot278);
    }
    public void setValueSlot221(long value) {
        SlotValueWriter.write(value, valueSlot221);
    }
    public void setValueSlot148(long value) {
        SlotValueWriter.write(value, valueSlot148);
    }
    public void setValueSlot8(long value) {
        SlotValueWriter.write(value, valueSlot8);
    }
    public void setValueSlot60(long value) {
        SlotValueWriter.write(value, valueSlot60);
    }
    public void setValueSlot157(long value) {
        SlotValueWriter.write(value, valueSlot157);
    }
    public void setValueSlot279(long value) {
        SlotValueWriter.write(value, valueSlot279);
    }
    public void setValueSlot120(long value) {
        SlotValueWriter.write(value, valueSlot120);
    }
    public void setValueSlot187(long value) {
        SlotValueWriter.write(value, valueSlot187);
    }
    public void setValueSlot27(long value) {
        SlotValueWriter.write(value, valueSlot27);
    }
    public void setValueSlot65(long value) {
        SlotValueWriter.write(value, valueSlot65);
    }
    public void setValueSlot188(long value) {
        SlotValueWriter.write(value, valueSlot188);
    }
    public void setValueSlot234(long value) {
        SlotValueWriter.write(value, valueSlot234);
    }
    public void setValueSlot92(long value) {
        SlotValueWriter.write(value, valueSlot92);
    }
    public void setValueSlot201(long value) {
        SlotValueWriter.write(value, valueSlot201);
    }
    public void setValueSlot26(long value) {
        SlotValueWriter.write(value, valueSlot26);
    }
    public void setValueSlot70(long value) {
        SlotValueWriter.write(value, valueSlot70);
    }
    public void setValueSlot202(long value) {
        SlotValueWriter.write(value, valueSlot202);
    }
    public void setValueSlot268(long value) {
        SlotValueWriter.write(value, valueSlot268);
    }
    public void setValueSlot95(long value) {
        SlotValueWriter.write(value, valueSlot95);
    }
    public void setValueSlot209(long value) {
        SlotValueWriter.write(value, valueSlot209);
    }
    public void setValueSlot25(long value) {
        SlotValueWriter.write(value, valueSlot25);
    }
    public void setValueSlot58(long value) {
        SlotValueWriter.write(value, valueSlot58);
    }
    public void setValueSlot212(long value) {
        SlotValueWriter.write(value, valueSlot212);
    }
    public void setValueSlot266(long value) {
        SlotValueWriter.write(value, valueSlot266);
    }
    public void setValueSlot99(long value) {
        SlotValueWriter.write(value, valueSlot99);
    }
    public void setValueSlot207(long value) {
        SlotValueWriter.write(value, valueSlot207);
    }
    public void setValueSlot24(long value) {
        SlotValueWriter.write(value, valueSlot24);
    }
    public void setValueSlot63(long value) {
        SlotValueWriter.write(value, valueSlot63);
    }
    public void setValueSlot210(long value) {
        SlotValueWriter.write(value, valueSlot210);
    }
    public void setValueSlot267(long value) {
        SlotValueWriter.write(value, valueSlot267);
    }
    public void setValueSlot93(long value) {
        SlotValueWriter.write(value, valueSlot93);
    }
    public void setValueSlot208(long value) {
        SlotValueWriter.write(value, valueSlot208);
    }
    public void setValueSlot31(long value) {
        SlotValueWriter.write(value, valueSlot31);
    }
    public void setValueSlot68(long value) {
        SlotValueWriter.write(value, valueSlot68);
    }
    public void setValueSlot211(long value) {
        SlotValueWriter.write(value, valueSlot211);
    }
    public void setValueSlot235(long value) {
        SlotValueWriter.write(value, valueSlot235);
    }
    public void setValueSlot97(long value) {
        SlotValueWriter.write(value, valueSlot97);
    }
    public void setValueSlot196(long value) {
        // This is the last setter declared. Setters appear in no numeric order, which has no
        // effect at run time: each is found by name, and copyFrom calls them in ascending order
        // wherever they sit.
        SlotValueWriter.write(value, valueSlot196);
    }

    // READ SLOT VALUE

    // Reads valueSlot1.
    public long getValueSlot1() {
        // The slot's current object is cast to TimeValue and its value field is returned as a
        // long. If getValue() yields an object of another type, the cast throws
        // ClassCastException, and no default is substituted. copyFrom calls this on the other
        // table to fill this table's slot 1.
        return ((TimeValue) valueSlot1.getValue()).value;
    }
    // Reads valueSlot163.
    public long getValueSlot2() {
        // The number in the name and the slot read differ, and copyFrom depends on exactly that
        // pairing: it calls this on the other table to fill setValueSlot163. Slot 2 itself is
        // copied by a direct field read.
        return ((TimeValue) valueSlot163.getValue()).value;
    }
    // Reads valueSlot56.
    public long getValueSlot3() {
        // copyFrom uses this reader only to fill slot 56. A caller that wants slot 3 has to go
        // through valueSlot3.getValue() and the same TimeValue cast.
        return ((TimeValue) valueSlot56.getValue()).value;
    }
    // Reads valueSlot176.
    public long getValueSlot4() {
        // Like the other readers, this throws ClassCastException when the slot's object is not a
        // TimeValue. copyFrom calls it on the other table only to fill slot 176.
        return ((TimeValue) valueSlot176.getValue()).value;
    }
    // Reads valueSlot181.
    public long getValueSlot5() {
        // This is the last of the five readers. Slots other than 1, 56, 163, 176 and 181 have no
        // reader method, and code reads them through their public fields.
        return ((TimeValue) valueSlot181.getValue()).value;
    }

    // COPY FROM SLOT TABLE

    public void copyFrom(SlotTable other) {
        // Reads happen on other and writes on this table, one slot at a time. A null other fails
        // at once with NullPointerException, before any slot here is written. Example: if other's
        // slot 1 holds a TimeValue whose value is 42, this becomes setValueSlot1(42), which calls
        // SlotValueWriter.write(42, this.valueSlot1).
        setValueSlot1(other.getValueSlot1());
        // Most calls from here on follow one pattern: take other.valueSlotN.getValue(), cast it to
        // TimeValue, read value and pass it to setValueSlotN on this table. The number must match
        // on both sides. A mismatch would put one slot's value into another slot without any error
        // being raised.
        setValueSlot2(((TimeValue) other.valueSlot2.getValue()).value);
        // Slot 3 is read straight from the field rather than through getValueSlot3, since that
        // reader returns slot 56. Using it here would copy slot 56's value into slot 3.
        setValueSlot3(((TimeValue) other.valueSlot3.getValue()).value);
        // Slot 4 is also read directly from the field; getValueSlot4 returns slot 176 and is kept
        // for that slot further on.
        setValueSlot4(((TimeValue) other.valueSlot4.getValue()).value);
        // Slot 5 is read directly as well, because getValueSlot5 belongs to slot 181.
        setValueSlot5(((TimeValue) other.valueSlot5.getValue()).value);
        // Nothing is rolled back if a read or write throws partway through. For example, if
        // other's slot 6 holds something that is not a TimeValue, the cast throws here. Slots 1 to
        // 5 of this table have then already been written, and slots 6 onward keep their earlier
        // contents.
        setValueSlot6(((TimeValue) other.valueSlot6.getValue()).value);
        setValueSlot7(((TimeValue) other.valueSlot7.getValue()).value);
        setValueSlot8(((TimeValue) other.valueSlot8.getValue()).value);
        setValueSlot9(((TimeValue) other.valueSlot9.getValue()).value);
        setValueSlot10(((TimeValue) other.valueSlot10.getValue()).value);
        setValueSlot11(((TimeValue) other.valueSlot11.getValue()).value);
        setValueSlot12(((TimeValue) other.valueSlot12.getValue()).value);
        setValueSlot13(((TimeValue) other.valueSlot13.getValue()).value);
        setValueSlot14(((TimeValue) other.valueSlot14.getValue()).value);
        // Each read of other comes just before the matching write here, so reads and writes
        // interleave. The method never gathers all of other's values first.
        setValueSlot15(((TimeValue) other.valueSlot15.getValue()).value);
        setValueSlot16(((TimeValue) other.valueSlot16.getValue()).value);
        setValueSlot17(((TimeValue) other.valueSlot17.getValue()).value);
        setValueSlot18(((TimeValue) other.valueSlot18.getValue()).value);
        setValueSlot19(((TimeValue) other.valueSlot19.getValue()).value);
        setValueSlot20(((TimeValue) other.valueSlot20.getValue()).value);
        setValueSlot21(((TimeValue) other.valueSlot21.getValue()).value);
        setValueSlot22(((TimeValue) other.valueSlot22.getValue()).value);
        setValueSlot23(((TimeValue) other.valueSlot23.getValue()).value);
        setValueSlot24(((TimeValue) other.valueSlot24.getValue()).value);
        // The cast is checked again for every slot. A single slot in other that is not a
        // TimeValue, such as slot 25, ends the copy at that slot with ClassCastException, and
        // slots 1 to 24 stay written.
        setValueSlot25(((TimeValue) other.valueSlot25.getValue()).value);
        setValueSlot26(((TimeValue) other.valueSlot26.getValue()).value);
        setValueSlot27(((TimeValue) other.valueSlot27.getValue()).value);
        setValueSlot28(((TimeValue) other.valueSlot28.getValue()).value);
        setValueSlot29(((TimeValue) other.valueSlot29.getValue()).value);
        setValueSlot30(((TimeValue) other.valueSlot30.getValue()).value);
        setValueSlot31(((TimeValue) other.valueSlot31.getValue()).value);
        setValueSlot32(((TimeValue) other.valueSlot32.getValue()).value);
        setValueSlot33(((TimeValue) other.valueSlot33.getValue()).value);
        setValueSlot34(((TimeValue) other.valueSlot34.getValue()).value);
        // Nothing here synchronizes on either table. If another thread changes other while the
        // copy runs, early and late slots can come from different moments, and this table may end
        // up mixing old and new values.
        setValueSlot35(((TimeValue) other.valueSlot35.getValue()).value);
        setValueSlot36(((TimeValue) other.valueSlot36.getValue()).value);
        setValueSlot37(((TimeValue) other.valueSlot37.getValue()).value);
        setValueSlot38(((TimeValue) other.valueSlot38.getValue()).value);
        setValueSlot39(((TimeValue) other.valueSlot39.getValue()).value);
        setValueSlot40(((TimeValue) other.valueSlot40.getValue()).value);
        setValueSlot41(((TimeValue) other.valueSlot41.getValue()).value);
        setValueSlot42(((TimeValue) other.valueSlot42.getValue()).value);
        setValueSlot43(((TimeValue) other.valueSlot43.getValue()).value);
        setValueSlot44(((TimeValue) other.valueSlot44.getValue()).value);
        setValueSlot45(((TimeValue) other.valueSlot45.getValue()).value);
        setValueSlot46(((TimeValue) other.valueSlot46.getValue()).value);
        setValueSlot47(((TimeValue) other.valueSlot47.getValue()).value);
        setValueSlot48(((TimeValue) other.valueSlot48.getValue()).value);
        setValueSlot49(((TimeValue) other.valueSlot49.getValue()).value);
        // Every slot costs one getValue(), one cast and one call into SlotValueWriter.write, so a
        // full copy makes 281 of each. There is no early exit and no comparison for slots whose
        // values already match.
        setValueSlot50(((TimeValue) other.valueSlot50.getValue()).value);
        setValueSlot51(((TimeValue) other.valueSlot51.getValue()).value);
        setValueSlot52(((TimeValue) other.valueSlot52.getValue()).value);
        setValueSlot53(((TimeValue) other.valueSlot53.getValue()).value);
        setValueSlot54(((TimeValue) other.valueSlot54.getValue()).value);
        // This ends the first run of direct reads, from slot 1's neighbour up to slot 55. Slot 56,
        // copied next, is filled from other.getValueSlot3(), because that reader is the one bound
        // to slot 56.
        setValueSlot55(((TimeValue) other.valueSlot55.getValue()).value);
        // Example: if other's slot 56 holds a TimeValue with value 1000, other.getValueSlot3()
        // returns 1000 and setValueSlot56(1000) passes it to SlotValueWriter.write with this
        // table's valueSlot56. Slot 3 was already copied directly and is not touched again.
        setValueSlot56(other.getValueSlot3());
        // Direct field reads resume from slot 57 and continue up to slot 162.
        setValueSlot57(((TimeValue) other.valueSlot57.getValue()).value);
        setValueSlot58(((TimeValue) other.valueSlot58.getValue()).value);
        setValueSlot59(((TimeValue) other.valueSlot59.getValue()).value);
        setValueSlot60(((TimeValue) other.valueSlot60.getValue()).value);
        setValueSlot61(((TimeValue) other.valueSlot61.getValue()).value);
        setValueSlot62(((TimeValue) other.valueSlot62.getValue()).value);
        setValueSlot63(((TimeValue) other.valueSlot63.getValue()).value);
        setValueSlot64(((TimeValue) other.valueSlot64.getValue()).value);
        setValueSlot65(((TimeValue) other.valueSlot65.getValue()).value);
        setValueSlot66(((TimeValue) other.valueSlot66.getValue()).value);
        setValueSlot67(((TimeValue) other.valueSlot67.getValue()).value);
        setValueSlot68(((TimeValue) other.valueSlot68.getValue()).value);
        setValueSlot69(((TimeValue) other.valueSlot69.getValue()).value);
        setValueSlot70(((TimeValue) other.valueSlot70.getValue()).value);
        setValueSlot71(((TimeValue) other.valueSlot71.getValue()).value);
        setValueSlot72(((TimeValue) other.valueSlot72.getValue()).value);
        setValueSlot73(((TimeValue) other.valueSlot73.getValue()).value);
        setValueSlot74(((TimeValue) other.valueSlot74.getValue()).value);
        // Values pass through unchanged as longs. A value of -1 in other's slot 75 reaches
        // setValueSlot75 as -1, and the copy itself does no conversion, clamping or checking.
        setValueSlot75(((TimeValue) other.valueSlot75.getValue()).value);
        setValueSlot76(((TimeValue) other.valueSlot76.getValue()).value);
        setValueSlot77(((TimeValue) other.valueSlot77.getValue()).value);
        setValueSlot78(((TimeValue) other.valueSlot78.getValue()).value);
        setValueSlot79(((TimeValue) other.valueSlot79.getValue()).value);
        setValueSlot80(((TimeValue) other.valueSlot80.getValue()).value);
        setValueSlot81(((TimeValue) other.valueSlot81.getValue()).value);
        setValueSlot82(((TimeValue) other.valueSlot82.getValue()).value);
        setValueSlot83(((TimeValue) other.valueSlot83.getValue()).value);
        setValueSlot84(((TimeValue) other.valueSlot84.getValue()).value);
        setValueSlot85(((TimeValue) other.valueSlot85.getValue()).value);
        setValueSlot86(((TimeValue) other.valueSlot86.getValue()).value);
        setValueSlot87(((TimeValue) other.valueSlot87.getValue()).value);
        setValueSlot88(((TimeValue) other.valueSlot88.getValue()).value);
        setValueSlot89(((TimeValue) other.valueSlot89.getValue()).value);
        setValueSlot90(((TimeValue) other.valueSlot90.getValue()).value);
        setValueSlot91(((TimeValue) other.valueSlot91.getValue()).value);
        setValueSlot92(((TimeValue) other.valueSlot92.getValue()).value);
        setValueSlot93(((TimeValue) other.valueSlot93.getValue()).value);
        setValueSlot94(((TimeValue) other.valueSlot94.getValue()).value);
        setValueSlot95(((TimeValue) other.valueSlot95.getValue()).value);
        setValueSlot96(((TimeValue) other.valueSlot96.getValue()).value);
        setValueSlot97(((TimeValue) other.valueSlot97.getValue()).value);
        setValueSlot98(((TimeValue) other.valueSlot98.getValue()).value);
        setValueSlot99(((TimeValue) other.valueSlot99.getValue()).value);
        // Passing this table as other is allowed. Each call then reads a slot of this table and
        // writes the same value back through its own setter, so every slot still goes through
        // SlotValueWriter.write once.
        setValueSlot100(((TimeValue) other.valueSlot100.getValue()).value);
        setValueSlot101(((TimeValue) other.valueSlot101.getValue()).value);
        setValueSlot102(((TimeValue) other.valueSlot102.getValue()).value);
        setValueSlot103(((TimeValue) other.valueSlot103.getValue()).value);
        setValueSlot104(((TimeValue) other.valueSlot104.getValue()).value);
        setValueSlot105(((TimeValue) other.valueSlot105.getValue()).value);
        setValueSlot106(((TimeValue) other.valueSlot106.getValue()).value);
        setValueSlot107(((TimeValue) other.valueSlot107.getValue()).value);
        setValueSlot108(((TimeValue) other.valueSlot108.getValue()).value);
        setValueSlot109(((TimeValue) other.valueSlot109.getValue()).value);
        setValueSlot110(((TimeValue) other.valueSlot110.getValue()).value);
        setValueSlot111(((TimeValue) other.valueSlot111.getValue()).value);
        setValueSlot112(((TimeValue) other.valueSlot112.getValue()).value);
        setValueSlot113(((TimeValue) other.valueSlot113.getValue()).value);
        setValueSlot114(((TimeValue) other.valueSlot114.getValue()).value);
        setValueSlot115(((TimeValue) other.valueSlot115.getValue()).value);
        setValueSlot116(((TimeValue) other.valueSlot116.getValue()).value);
        setValueSlot117(((TimeValue) other.valueSlot117.getValue()).value);
        setValueSlot118(((TimeValue) other.valueSlot118.getValue()).value);
        setValueSlot119(((TimeValue) other.valueSlot119.getValue()).value);
        setValueSlot120(((TimeValue) other.valueSlot120.getValue()).value);
        setValueSlot121(((TimeValue) other.valueSlot121.getValue()).value);
        setValueSlot122(((TimeValue) other.valueSlot122.getValue()).value);
        setValueSlot123(((TimeValue) other.valueSlot123.getValue()).value);
        setValueSlot124(((TimeValue) other.valueSlot124.getValue()).value);
        // The method only calls getValue() on other's slots and never calls one of its setters, so
        // this class makes no write to other during the copy.
        setValueSlot125(((TimeValue) other.valueSlot125.getValue()).value);
        setValueSlot126(((TimeValue) other.valueSlot126.getValue()).value);
        setValueSlot127(((TimeValue) other.valueSlot127.getValue()).value);
        setValueSlot128(((TimeValue) other.valueSlot128.getValue()).value);
        setValueSlot129(((TimeValue) other.valueSlot129.getValue()).value);
        setValueSlot130(((TimeValue) other.valueSlot130.getValue()).value);
        setValueSlot131(((TimeValue) other.valueSlot131.getValue()).value);
        setValueSlot132(((TimeValue) other.valueSlot132.getValue()).value);
        setValueSlot133(((TimeValue) other.valueSlot133.getValue()).value);
        setValueSlot134(((TimeValue) other.valueSlot134.getValue()).value);
        setValueSlot135(((TimeValue) other.valueSlot135.getValue()).value);
        setValueSlot136(((TimeValue) other.valueSlot136.getValue()).value);
        setValueSlot137(((TimeValue) other.valueSlot137.getValue()).value);
        setValueSlot138(((TimeValue) other.valueSlot138.getValue()).value);
        setValueSlot139(((TimeValue) other.valueSlot139.getValue()).value);
        setValueSlot140(((TimeValue) other.valueSlot140.getValue()).value);
        setValueSlot141(((TimeValue) other.valueSlot141.getValue()).value);
        setValueSlot142(((TimeValue) other.valueSlot142.getValue()).value);
        setValueSlot143(((TimeValue) other.valueSlot143.getValue()).value);
        setValueSlot144(((TimeValue) other.valueSlot144.getValue()).value);
        setValueSlot145(((TimeValue) other.valueSlot145.getValue()).value);
        setValueSlot146(((TimeValue) other.valueSlot146.getValue()).value);
        setValueSlot147(((TimeValue) other.valueSlot147.getValue()).value);
        setValueSlot148(((TimeValue) other.valueSlot148.getValue()).value);
        setValueSlot149(((TimeValue) other.valueSlot149.getValue()).value);
        // The fields are final, so the copy moves values, not slot objects. This table's
        // valueSlot150 is the same object before and after the copy, and only what
        // SlotValueWriter.write does to it changes.
        setValueSlot150(((TimeValue) other.valueSlot150.getValue()).value);
        setValueSlot151(((TimeValue) other.valueSlot151.getValue()).value);
        setValueSlot152(((TimeValue) other.valueSlot152.getValue()).value);
        setValueSlot153(((TimeValue) other.valueSlot153.getValue()).value);
        setValueSlot154(((TimeValue) other.valueSlot154.getValue()).value);
        setValueSlot155(((TimeValue) other.valueSlot155.getValue()).value);
        setValueSlot156(((TimeValue) other.valueSlot156.getValue()).value);
        setValueSlot157(((TimeValue) other.valueSlot157.getValue()).value);
        setValueSlot158(((TimeValue) other.valueSlot158.getValue()).value);
        setValueSlot159(((TimeValue) other.valueSlot159.getValue()).value);
        setValueSlot160(((TimeValue) other.valueSlot160.getValue()).value);
        setValueSlot161(((TimeValue) other.valueSlot161.getValue()).value);
        // This is the last slot of the second direct-read run. Slot 163, copied next, is filled
        // through other.getValueSlot2().
        setValueSlot162(((TimeValue) other.valueSlot162.getValue()).value);
        // Example: if other's slot 163 holds a TimeValue with value 12, other.getValueSlot2()
        // returns 12 and setValueSlot163(12) writes it into this table's slot 163. Slot 2 was
        // copied earlier by a direct field read.
        setValueSlot163(other.getValueSlot2());
        // Direct reads resume at slot 164 and continue up to slot 175.
        setValueSlot164(((TimeValue) other.valueSlot164.getValue()).value);
        setValueSlot165(((TimeValue) other.valueSlot165.getValue()).value);
        setValueSlot166(((TimeValue) other.valueSlot166.getValue()).value);
        setValueSlot167(((TimeValue) other.valueSlot167.getValue()).value);
        setValueSlot168(((TimeValue) other.valueSlot168.getValue()).value);
        setValueSlot169(((TimeValue) other.valueSlot169.getValue()).value);
        setValueSlot170(((TimeValue) other.valueSlot170.getValue()).value);
        setValueSlot171(((TimeValue) other.valueSlot171.getValue()).value);
        setValueSlot172(((TimeValue) other.valueSlot172.getValue()).value);
        setValueSlot173(((TimeValue) other.valueSlot173.getValue()).value);
        setValueSlot174(((TimeValue) other.valueSlot174.getValue()).value);
        // Slot 176, copied next, is the third slot filled through a reader, here
        // other.getValueSlot4().
        setValueSlot175(((TimeValue) other.valueSlot175.getValue()).value);
        // other.getValueSlot4() reads other's slot 176. For example, a value of 3 there becomes
        // setValueSlot176(3) on this table.
        setValueSlot176(other.getValueSlot4());
        setValueSlot177(((TimeValue) other.valueSlot177.getValue()).value);
        setValueSlot178(((TimeValue) other.valueSlot178.getValue()).value);
        setValueSlot179(((TimeValue) other.valueSlot179.getValue()).value);
        // After slot 180 comes slot 181, the last slot in the copy that is filled through a reader
        // method.
        setValueSlot180(((TimeValue) other.valueSlot180.getValue()).value);
        // other.getValueSlot5() returns the value of other's slot 181. For example, 250 there
        // becomes setValueSlot181(250) here.
        setValueSlot181(other.getValueSlot5());
        // From slot 182 to the end, every slot is read directly from other's field, and none of
        // the five readers is used again.
        setValueSlot182(((TimeValue) other.valueSlot182.getValue()).value);
        setValueSlot183(((TimeValue) other.valueSlot183.getValue()).value);
        setValueSlot184(((TimeValue) other.valueSlot184.getValue()).value);
        setValueSlot185(((TimeValue) other.valueSlot185.getValue()).value);
        setValueSlot186(((TimeValue) other.valueSlot186.getValue()).value);
        setValueSlot187(((TimeValue) other.valueSlot187.getValue()).value);
        setValueSlot188(((TimeValue) other.valueSlot188.getValue()).value);
        setValueSlot189(((TimeValue) other.valueSlot189.getValue()).value);
        setValueSlot190(((TimeValue) other.valueSlot190.getValue()).value);
        setValueSlot191(((TimeValue) other.valueSlot191.getValue()).value);
        setValueSlot192(((TimeValue) other.valueSlot192.getValue()).value);
        setValueSlot193(((TimeValue) other.valueSlot193.getValue()).value);
        setValueSlot194(((TimeValue) other.valueSlot194.getValue()).value);
        setValueSlot195(((TimeValue) other.valueSlot195.getValue()).value);
        setValueSlot196(((TimeValue) other.valueSlot196.getValue()).value);
        setValueSlot197(((TimeValue) other.valueSlot197.getValue()).value);
        setValueSlot198(((TimeValue) other.valueSlot198.getValue()).value);
        setValueSlot199(((TimeValue) other.valueSlot199.getValue()).value);
        // For the whole copy to finish, each of other's 281 slots must hold a TimeValue when it is
        // read. A fresh other whose slots were never set passes only if ValueSlotFactory.create()
        // starts them that way.
        setValueSlot200(((TimeValue) other.valueSlot200.getValue()).value);
        setValueSlot201(((TimeValue) other.valueSlot201.getValue()).value);
        setValueSlot202(((TimeValue) other.valueSlot202.getValue()).value);
        setValueSlot203(((TimeValue) other.valueSlot203.getValue()).value);
        setValueSlot204(((TimeValue) other.valueSlot204.getValue()).value);
        setValueSlot205(((TimeValue) other.valueSlot205.getValue()).value);
        setValueSlot206(((TimeValue) other.valueSlot206.getValue()).value);
        setValueSlot207(((TimeValue) other.valueSlot207.getValue()).value);
        setValueSlot208(((TimeValue) other.valueSlot208.getValue()).value);
        setValueSlot209(((TimeValue) other.valueSlot209.getValue()).value);
        setValueSlot210(((TimeValue) other.valueSlot210.getValue()).value);
        setValueSlot211(((TimeValue) other.valueSlot211.getValue()).value);
        setValueSlot212(((TimeValue) other.valueSlot212.getValue()).value);
        setValueSlot213(((TimeValue) other.valueSlot213.getValue()).value);
        setValueSlot214(((TimeValue) other.valueSlot214.getValue()).value);
        setValueSlot215(((TimeValue) other.valueSlot215.getValue()).value);
        setValueSlot216(((TimeValue) other.valueSlot216.getValue()).value);
        setValueSlot217(((TimeValue) other.valueSlot217.getValue()).value);
        setValueSlot218(((TimeValue) other.valueSlot218.getValue()).value);
        setValueSlot219(((TimeValue) other.valueSlot219.getValue()).value);
        setValueSlot220(((TimeValue) other.valueSlot220.getValue()).value);
        setValueSlot221(((TimeValue) other.valueSlot221.getValue()).value);
        setValueSlot222(((TimeValue) other.valueSlot222.getValue()).value);
        setValueSlot223(((TimeValue) other.valueSlot223.getValue()).value);
        setValueSlot224(((TimeValue) other.valueSlot224.getValue()).value);
        // The copy treats every slot alike. Slot 225 here receives other's value whether or not
        // this table had set its own slot 225 earlier, and no slot is skipped or merged.
        setValueSlot225(((TimeValue) other.valueSlot225.getValue()).value);
        setValueSlot226(((TimeValue) other.valueSlot226.getValue()).value);
        setValueSlot227(((TimeValue) other.valueSlot227.getValue()).value);
        setValueSlot228(((TimeValue) other.valueSlot228.getValue()).value);
        setValueSlot229(((TimeValue) other.valueSlot229.getValue()).value);
        setValueSlot230(((TimeValue) other.valueSlot230.getValue()).value);
        setValueSlot231(((TimeValue) other.valueSlot231.getValue()).value);
        setValueSlot232(((TimeValue) other.valueSlot232.getValue()).value);
        setValueSlot233(((TimeValue) other.valueSlot233.getValue()).value);
        setValueSlot234(((TimeValue) other.valueSlot234.getValue()).value);
        setValueSlot235(((TimeValue) other.valueSlot235.getValue()).value);
        setValueSlot236(((TimeValue) other.valueSlot236.getValue()).value);
        setValueSlot237(((TimeValue) other.valueSlot237.getValue()).value);
        setValueSlot238(((TimeValue) other.valueSlot238.getValue()).value);
        setValueSlot239(((TimeValue) other.valueSlot239.getValue()).value);
        setValueSlot240(((TimeValue) other.valueSlot240.getValue()).value);
        setValueSlot241(((TimeValue) other.valueSlot241.getValue()).value);
        setValueSlot242(((TimeValue) other.valueSlot242.getValue()).value);
        setValueSlot243(((TimeValue) other.valueSlot243.getValue()).value);
        setValueSlot244(((TimeValue) other.valueSlot244.getValue()).value);
        setValueSlot245(((TimeValue) other.valueSlot245.getValue()).value);
        setValueSlot246(((TimeValue) other.valueSlot246.getValue()).value);
        setValueSlot247(((TimeValue) other.valueSlot247.getValue()).value);
        setValueSlot248(((TimeValue) other.valueSlot248.getValue()).value);
        setValueSlot249(((TimeValue) other.valueSlot249.getValue()).value);
        // The extreme longs travel as they are. A Long.MAX_VALUE read from other's slot 250 is
        // passed to setValueSlot250 without any change or overflow check.
        setValueSlot250(((TimeValue) other.valueSlot250.getValue()).value);
        setValueSlot251(((TimeValue) other.valueSlot251.getValue()).value);
        setValueSlot252(((TimeValue) other.valueSlot252.getValue()).value);
        setValueSlot253(((TimeValue) other.valueSlot253.getValue()).value);
        setValueSlot254(((TimeValue) other.valueSlot254.getValue()).value);
        setValueSlot255(((TimeValue) other.valueSlot255.getValue()).value);
        setValueSlot256(((TimeValue) other.valueSlot256.getValue()).value);
        setValueSlot257(((TimeValue) other.valueSlot257.getValue()).value);
        setValueSlot258(((TimeValue) other.valueSlot258.getValue()).value);
        setValueSlot259(((TimeValue) other.valueSlot259.getValue()).value);
        setValueSlot260(((TimeValue) other.valueSlot260.getValue()).value);
        setValueSlot261(((TimeValue) other.valueSlot261.getValue()).value);
        setValueSlot262(((TimeValue) other.valueSlot262.getValue()).value);
        setValueSlot263(((TimeValue) other.valueSlot263.getValue()).value);
        setValueSlot264(((TimeValue) other.valueSlot264.getValue()).value);
        setValueSlot265(((TimeValue) other.valueSlot265.getValue()).value);
        setValueSlot266(((TimeValue) other.valueSlot266.getValue()).value);
        setValueSlot267(((TimeValue) other.valueSlot267.getValue()).value);
        setValueSlot268(((TimeValue) other.valueSlot268.getValue()).value);
        setValueSlot269(((TimeValue) other.valueSlot269.getValue()).value);
        setValueSlot270(((TimeValue) other.valueSlot270.getValue()).value);
        setValueSlot271(((TimeValue) other.valueSlot271.getValue()).value);
        setValueSlot272(((TimeValue) other.valueSlot272.getValue()).value);
        setValueSlot273(((TimeValue) other.valueSlot273.getValue()).value);
        setValueSlot274(((TimeValue) other.valueSlot274.getValue()).value);
        // Removing or renumbering a slot means changing its field, its setter and its call here.
        // For slots 1, 56, 163, 176 and 181 it also means the reader that serves the slot, or the
        // class stops compiling or copies into a different slot.
        setValueSlot275(((TimeValue) other.valueSlot275.getValue()).value);
        setValueSlot276(((TimeValue) other.valueSlot276.getValue()).value);
        setValueSlot277(((TimeValue) other.valueSlot277.getValue()).value);
        setValueSlot278(((TimeValue) other.valueSlot278.getValue()).value);
        setValueSlot279(((TimeValue) other.valueSlot279.getValue()).value);
        setValueSlot280(((TimeValue) other.valueSlot280.getValue()).value);
        // This copies the last slot. When this call returns normally, every slot from 1 to 281 of
        // this table has been handed other's value exactly once, in ascending order, and the
        // method returns nothing.
        setValueSlot281(((TimeValue) other.valueSlot281.getValue()).value);
    }
}
