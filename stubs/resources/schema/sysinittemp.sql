-- Stand-in for the platform's template of system parameters: one row a code that this module reads with its default,
-- which SysinitAccessor answers for an org (book, corp, group 0001) without a pub_sysinit row of its own.
-- Defaults as the readers (GlParaDMO, GLParaDataCacheUseUap2, VoucherTallyBO, ...) take them: Y/N flags N, a choice the value
-- that the reader names for a missing one or that controls nothing, a level scheme as their comments show it. No default
-- (null) for the codes that name a book or a currency: the caller's own default, or null, stands. Not here: what is read
-- as the org's own rows (GL110's row, the SYNCU8 group) and the e-invoice module's SCM13, settings with no default.
create table if not exists pub_sysinittemp (initcode varchar(40) primary key, defaultvalue varchar(200));
-- flags: BD0xx of the group, the book's and the corp's GL flags, fixed-asset flags
insert into pub_sysinittemp (initcode, defaultvalue) values ('BD009', 'N'), ('BD013', 'N'), ('BD014', 'N'), ('BD020', 'N'), ('BD021', 'N'),
 ('BD022', 'N'), ('BD023', 'N'), ('BD212', 'N'), ('BD302', 'N'), ('GL001', 'N'), ('GL002', 'N'), ('GL003', 'N'), ('GL004', 'N'),
 ('GL009', 'N'), ('GL023', 'N'), ('GL030', 'N'), ('GL031', 'N'), ('GL032', 'N'), ('GL033', 'N'), ('GL036', 'N'), ('GL039', 'N'),
 ('GL054', 'N'), ('GL060', 'N'), ('GL061', 'N'), ('GL082', 'N'), ('GL085', 'N'), ('GL092', 'N'), ('GL093', 'N'), ('GL094', 'N'),
 ('GL095', 'N'), ('GL096', 'N'), ('GL097', 'N'), ('GL098', 'N'), ('GL103', 'N'), ('GL107', 'N'), ('GL108', 'N'), ('GL132', 'N'),
 ('GL163', 'N'), ('GL166', 'N'), ('FA01', 'N'), ('FA04', 'N'), ('FA15', 'N'), ('FA16', 'N'), ('FA05', '');
-- GL066: a book without the parameter tallies every period (VoucherTallyBO.getCanUpdateByParam1)
insert into pub_sysinittemp (initcode, defaultvalue) values ('GL066', 'Y');
-- choices: display styles, controls, checks, dates and flow
insert into pub_sysinittemp (initcode, defaultvalue) values ('GL000', '本级名称'), ('GL011', '本级名称'), ('GL010', '辅助核算类型＋辅助项名称'),
 ('GL020', '金额金额式'), ('GL021', '一级编码'), ('GL005', '不控制'), ('GL006', '不自动打印'), ('GL007', '不控制'), ('GL050', '不控制'),
 ('GL051', '不控制'), ('GL052', '不控制'), ('GL053', '不控制'), ('GL055', '不控制'), ('GL084', '不检查'), ('GL086', '发送方凭证制单日期'),
 ('GL088', '系统日期'), ('GL089', '不检查'), ('GL091', '先签字后审核'), ('GL101', '结账'), ('GL102', '是'), ('FA02', '平均年限法（一）');
-- numbers: quantity and price digits, level schemes (subjects, inventory classes, asset types), fixed-asset periods
insert into pub_sysinittemp (initcode, defaultvalue) values ('BD501', '2'), ('BD504', '2'), ('BD102', '4/2/2/2'), ('BD601', '4/2/2/2'),
 ('BD101', '3/2'), ('BD103', '4/2/2'), ('FA03', '1'), ('FA09', '0');
-- no default: the book a corp settles with (GL034, GL106), the start voucher number (GL040), the cash-flow carry rule (GL087), currencies
insert into pub_sysinittemp (initcode, defaultvalue) values ('GL034', null), ('GL040', null), ('GL087', null), ('GL106', null),
 ('BD211', null), ('BD213', null), ('BD301', null), ('BD303', null);
