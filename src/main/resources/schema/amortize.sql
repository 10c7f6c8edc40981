-- 摊销设置: scheme, its detail rows, its cycle and the cycle's period rows (AmorSettingMngServiceImpl, AmorSettingQryServiceImpl, AmorVoucherCallBack)
create table gl_amortize (
    pk_amortize varchar(20) not null primary key,
    pk_glorgbook varchar(20),
    vouchertype varchar(20),
    cycle int,
    speriod varchar(20),
    state varchar(1),
    exctimes int,
    lastexctime varchar(20),
    pk_accperiodmonth varchar(20),
    dr smallint default 0
);
create table gl_amordetail (
    pk_amordetail varchar(20) not null primary key,
    pk_amortize varchar(20),
    dr smallint default 0
);
create table gl_amorcycle (
    pk_amorcycle varchar(20) not null primary key,
    pk_amortize varchar(20),
    cycletype varchar(1),
    dr smallint default 0
);
create table gl_amorcycledetail (
    pk_amorcycledetail varchar(20) not null primary key,
    pk_amorcycle varchar(20),
    no int,
    pk_accperiodmonth varchar(20),
    rate decimal(28,8),
    amount decimal(28,8),
    pk_voucher varchar(20),
    dr smallint default 0
);
