create table gl_corprelation (
    pk_relation varchar(20) not null,
    relationcode varchar(40),
    relationname varchar(200),
    pk_corp varchar(20),
    pk_corp_self varchar(20),
    pk_corp_contrast varchar(20),
    pk_glorgcorp varchar(20),
    pk_glorgbook varchar(20),
    pk_selfglorgbook varchar(20),
    pk_otherglorgbook varchar(20),
    pk_contrastrule varchar(20),
    contrastmethod varchar(20),
    isnouse char(1),
    islocalcur char(1),
    iscur char(1),
    includeFVall char(1),
    includeuntally char(1),
    pubflag char(1),
    constraint pk_gl_corprelation primary key (pk_relation)
);

create table gl_corprelationsub (
    pk_relationsub varchar(20) not null,
    pk_relation varchar(20),
    bself char(1),
    pk_accsubj varchar(20),
    freevalueid varchar(20),
    constraint pk_gl_corprelationsub primary key (pk_relationsub)
);

create table gl_contrastrule (
    pk_contrastrule varchar(20) not null,
    code varchar(40),
    name varchar(200),
    pk_corp varchar(20),
    pk_setrelation varchar(20),
    pk_selfsubjplan varchar(20),
    pk_othersubjplan varchar(20),
    freefield1 varchar(100),
    freefield2 varchar(100),
    freefield3 varchar(100),
    freefield4 varchar(100),
    freefield5 varchar(100),
    inuse char(1),
    constraint pk_gl_contrastrule primary key (pk_contrastrule)
);

create table gl_contrastrulesub (
    pk_contrastrulesub varchar(20) not null,
    pk_contrastrule varchar(20),
    pk_corp varchar(20),
    isself char(1),
    pk_accsubj varchar(20),
    freefield1 varchar(100),
    freefield2 varchar(100),
    freefield3 varchar(100),
    freefield4 varchar(100),
    freefield5 varchar(100),
    ts varchar(19),
    dr int default 0,
    constraint pk_gl_contrastrulesub primary key (pk_contrastrulesub)
);

create table gl_corpcontrast (
    pk_corpcontrast varchar(20) not null,
    pk_corp varchar(20),
    year varchar(4),
    period varchar(2),
    pk_relation varchar(20),
    pk_contrastvoucher varchar(20),
    pk_corp_self varchar(20),
    pk_corp_contrast varchar(20),
    btotalcontrast char(1),
    contrastdate varchar(19),
    debitvalue_self decimal(28,8),
    creditvalue_self decimal(28,8),
    debitvalue_contrast decimal(28,8),
    creditvalue_contrast decimal(28,8),
    coperatorid varchar(20),
    pk_glorgbook varchar(20),
    pk_selfglorgbook varchar(20),
    pk_otherglorgbook varchar(20),
    constraint pk_gl_corpcontrast primary key (pk_corpcontrast)
);

create table gl_corpcontrastsub (
    pk_corpcontrastsub varchar(20) not null,
    pk_corpcontrast varchar(20),
    bself char(1),
    pk_voucherdetail varchar(20),
    constraint pk_gl_corpcontrastsub primary key (pk_corpcontrastsub)
);

create table gl_contrastvoucher (
    pk_contrastvoucher varchar(20) not null,
    pk_corp varchar(20),
    pk_voucher_send varchar(20),
    pk_voucher_receive varchar(20),
    constraint pk_gl_contrastvoucher primary key (pk_contrastvoucher)
);
