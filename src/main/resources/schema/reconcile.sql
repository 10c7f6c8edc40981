-- 协同（对账）业务: 业务定义、账簿对、凭证模板、辅助项、现金流量 (ReconcileDMO, ReconcilesubDMO, ModelsetvoucherDMO, ModelsetdetailDMO, ResubjfreevalueDMO, ReconcileCFDMO)
create table gl_reconcile (
    pk_reconcile varchar(20) not null primary key,
    code varchar(50),
    name varchar(200),
    shortname varchar(100),
    pk_corp varchar(20),
    pk_glorgbook varchar(20),
    dr int default 0,
    ts varchar(19)
);
create table gl_reconcilesub (
    pk_reconcilesub varchar(20) not null primary key,
    pk_reconcile varchar(20),
    serialnumber int,
    pk_selfcorp varchar(20),
    pk_othercorp varchar(20),
    pk_otherprepare varchar(20),
    issubjdetailrecon char(1),
    pk_selfglorgbook varchar(20),
    pk_otherglorgbook varchar(20),
    isneedconfirm char(1),
    pk_corp varchar(20),
    dr int default 0,
    ts varchar(19)
);
create table gl_modelsetvoucher (
    pk_modelsetvoucher varchar(20) not null primary key,
    pk_reconcilesub varchar(20),
    isself char(1),
    pk_vouchertype varchar(20),
    pk_sob varchar(20),
    attachment int,
    modifyflag varchar(50),
    explanation varchar(300),
    freefield1 varchar(100), freefield2 varchar(100), freefield3 varchar(100), freefield4 varchar(100), freefield5 varchar(100),
    freefield6 varchar(100), freefield7 varchar(100), freefield8 varchar(100), freefield9 varchar(100), freefield10 varchar(100),
    dr int default 0,
    ts varchar(19)
);
create table gl_modelsetdetail (
    pk_modelsetdetail varchar(20) not null primary key,
    pk_modelsetvoucher varchar(20),
    pk_accsubj varchar(20),
    pk_currtype varchar(20),
    pk_sob varchar(20),
    pk_corp varchar(20),
    detailindex int,
    direct char(1),
    assid varchar(20),
    explanation varchar(300),
    price decimal(28,8),
    excrate1 decimal(28,8),
    excrate2 decimal(28,8),
    amount decimal(28,8),
    fracamount decimal(28,8),
    localamount decimal(28,8),
    modifyflag varchar(50),
    contrastflag int,
    checkstyle varchar(20),
    checkno varchar(100),
    checkdate varchar(19),
    pk_innersob varchar(20),
    pk_innercorp varchar(20),
    isbalancedetail char(1),
    isself char(1),
    pk_reconciledetail varchar(20),
    freefield1 varchar(100), freefield2 varchar(100), freefield3 varchar(100), freefield4 varchar(100), freefield5 varchar(100),
    bankaccount varchar(100),
    billtype varchar(50),
    otherreconsubj varchar(20),
    otherfreevalue varchar(20),
    pk_glorgbook varchar(20),
    dr int default 0,
    ts varchar(19)
);
create table gl_resubjfreevalue (
    pk_subjfreevalue varchar(20) not null primary key,
    pk_detail varchar(20),
    pk_accsubj varchar(20),
    pk_corp varchar(20),
    subjfreevalue1 varchar(100), subjfreevalue2 varchar(100), subjfreevalue3 varchar(100), subjfreevalue4 varchar(100), subjfreevalue5 varchar(100),
    subjfreevalue6 varchar(100), subjfreevalue7 varchar(100), subjfreevalue8 varchar(100), subjfreevalue9 varchar(100), subjfreevalue10 varchar(100),
    subjfreevalue11 varchar(100), subjfreevalue12 varchar(100), subjfreevalue13 varchar(100), subjfreevalue14 varchar(100), subjfreevalue15 varchar(100),
    subjfreevalue16 varchar(100), subjfreevalue17 varchar(100), subjfreevalue18 varchar(100), subjfreevalue19 varchar(100), subjfreevalue20 varchar(100),
    subjfreevalue21 varchar(100), subjfreevalue22 varchar(100), subjfreevalue23 varchar(100), subjfreevalue24 varchar(100), subjfreevalue25 varchar(100),
    subjfreevalue26 varchar(100), subjfreevalue27 varchar(100), subjfreevalue28 varchar(100), subjfreevalue29 varchar(100), subjfreevalue30 varchar(100),
    dr int default 0,
    ts varchar(19)
);
create table gl_reconcilecf (
    pk_reconcilecf varchar(20) not null primary key,
    pk_modelsetdetail varchar(20),
    pk_glorgbook varchar(20),
    pk_cashflow varchar(20),
    money decimal(28,8)
);
-- 协同中心: 协同记录、记录行、对方凭证 (ReconcileoccurDMO, ReconcileoccursubDMO, OthervouchertempDMO)
create table gl_reconcileoccur (
    pk_reconcileoccur varchar(20) not null primary key,
    code varchar(50),
    occurdate varchar(19),
    reconciler varchar(20),
    pk_corp varchar(20),
    pk_voucherself varchar(50),
    pk_glorgbook varchar(20),
    pk_orgbook varchar(20),
    isreconcile char(1),
    isdetailrecon char(1),
    dr int default 0,
    ts varchar(19)
);
create table gl_reconoccursub (
    pk_occursub varchar(20) not null primary key,
    pk_reconcileoccur varchar(20),
    confirmer varchar(20),
    confirmdate varchar(19),
    stat int,
    pk_reconcile varchar(20),
    reconcilemessage varchar(500),
    pk_othervoucher varchar(50),
    pk_detailself varchar(50),
    pk_detailother varchar(50),
    pk_corp varchar(20),
    pk_othercorp varchar(20),
    pk_selfglorgbook varchar(20),
    pk_otherglorgbook varchar(20),
    isreconcile char(1),
    isdetailrecon char(1),
    dr int default 0,
    ts varchar(19)
);
create table gl_othertemp (
    pk_othertemp varchar(20) not null primary key,
    pk_reconcileoccur varchar(20),
    pk_voucher varchar(50),
    pk_selfcorp varchar(20),
    pk_othercorp varchar(20),
    pk_vouchertype varchar(20),
    voucherno int,
    prepareddate varchar(19),
    pk_prepared varchar(20),
    totaldebit decimal(28,8),
    totalcredit decimal(28,8),
    explanation varchar(300),
    pk_selfglorgbook varchar(20),
    pk_otherglorgbook varchar(20),
    othervoucherobj blob,
    dr int default 0,
    ts varchar(19)
);
-- 对符记录 (CorpcontrastDMO; GRDZDF reads it): the same table as in corp.sql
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
-- 协同检查插件: 凭证保存、删除、作废、记账时检查已协同的凭证 (ReconcileCheckBO)
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASSREC000001', 10, 'gl', 'save', 'nc.bs.gl.reconcilecenter.ReconcileCheckBO', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASSREC000002', 10, 'gl', 'delete', 'nc.bs.gl.reconcilecenter.ReconcileCheckBO', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASSREC000003', 10, 'gl', 'abandon', 'nc.bs.gl.reconcilecenter.ReconcileCheckBO', 'Y', 'gl');
insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules) values('GLDEALCLASSREC000004', 10, 'gl', 'tally', 'nc.bs.gl.reconcilecenter.ReconcileCheckBO', 'Y', 'gl');
-- 生成对方凭证: 多对多科目设置、对方单位规则 (ImpMatchSubj, ImpGenOtherUnit)
create table gl_reconcilesubj (
    pk_reconcilesubj varchar(20) not null primary key,
    onesubjcode varchar(50),
    anothersubjcode varchar(50),
    reconcilebook varchar(20),
    isonlyinnercust char(1),
    startdate varchar(19),
    dr int default 0,
    ts varchar(19)
);
create table gl_reconcileunit (
    pk_reconcileunit varchar(20) not null primary key,
    pk_doctype varchar(20),
    useflag char(1),
    dr int default 0,
    ts varchar(19)
);
create table gl_reconcileunitsub (
    pk_reconcileunitsub varchar(20) not null primary key,
    pk_reconcileunit varchar(20),
    code varchar(100),
    anotherorgbook varchar(20)
);
